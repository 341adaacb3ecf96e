/*
 * Holds a result code, a message and one order summary: film, cinema, hall, seat and time, then
 * the price lines. Only riceTotal is an int; every other amount is a string.
 */
package com.jalvorio.androidx.bean;

public class DYConfirmOrder {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String filmImg;

        public String filmName;

        public String cinemaName;

        public String hallName;

        public String seatInfo;

        public String createTime;

        public String price;

        public String ticketNum;

        public String mobile;

        public String cdkDed;

        public String totalPrice;

        public String originalPrice;

        public String discountAmount;

        public int riceTotal;

        public String riceDed;
    }
}
