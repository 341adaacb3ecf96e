/*
 * Holds one film ticket order's detail as public fields: order data, show and seat data, price
 * parts, status, countdown, the cinema and the tickets. Money and the countdown are strings, so
 * whoever computes with them must parse them first.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MoiveOrderInfo {

    public int code;
    public Data data;

    public static class Data {

        public String id;
        public String orderNumber;
        public String createdAt;
        public String mobile;
        public String filmName;
        public String filmImg;
        public String showVersionType;
        public String showTime;
        public String hallName;
        public String beginAndEndTime;
        public String seatInfo;
        public String maoyanPrice;
        /**
         * Deducted by rice points.
         */
        public String riceDed;
        /**
         * Deducted by a film voucher.
         */
        public String cdkDed;
        /**
         * Amount paid, as text; nothing here checks it against the other price fields and the
         * deductions.
         */
        public String payPrice;
        /**
         * 0 to confirm, 1 unpaid, 3, 4, 7, 12 and 13 later states.
         */
        public int orderStatus;
        /**
         * Seconds left to pay, empty when no countdown runs.
         */
        public String sytime;
        public CinemaInfo cinemaInfo;
        /**
         * One entry per ticket; null when the reply omits it.
         */
        public List<Tickets> tickets;

        public static class CinemaInfo {

            public String cinemaid;
            public String cinema_name;
            public String cinema_addr;
            public String tel;
            /**
             * Both coordinates read 0.0 when missing, which is a real point, so absence cannot be
             * told from the values alone.
             */
            public double latitude;
            public double longitude;
        }

        public static class Tickets {

            /**
             * Text encoded in the ticket's QR code.
             */
            public String qrCodeStr;
            public String info;
            public String code;
        }
    }
}
