/*
 * Holds the film ticket order list as public fields: code and a flat list of order summaries with
 * status, show, seat, prices, ticket count and pay countdown.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MoiveOrderList {

    public int code;
    public List<Data> data;

    public static class Data {

        public String id;
        /**
         * 0 to confirm, 1 unpaid, 3, 4, 7, 12 and 13 later states.
         */
        public int orderStatus;
        public String filmName;
        public String filmImg;
        public String cinemaName;
        public String hallName;
        public String seatInfo;
        public String showTime;
        public String price;
        public String payPrice;
        /**
         * Ticket count as text, so parse it before doing arithmetic.
         */
        public String ticketNum;
        /**
         * Seconds left to pay.
         */
        public String sytime;
    }
}
