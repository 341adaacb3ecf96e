/*
 * Holds a result with code, msg, message and one Data payload. msg and message are separate
 * fields, and the empty Address and Ext classes carry no values.
 */
package com.jalvorio.androidx.bean;

public class UserConfirmOrderBean {

    public int code;
    public Data data;
    public Ext ext;
    public String msg;
    public String message;

    public static class Data {

        public Address address;
        public String advanceTime;
        public double commutingExpense;
        public double foodPrice;
        public String id;
        public int limitDistance;
        /**
         * Both prices are double. predictPrice is stored, not derived from foodPrice and
         * commutingExpense.
         */
        public double predictPrice;
        public String orderTips;
        public String predictTime;

        public static class Address {
        }
    }

    public static class Ext {
    }
}
