/*
 * Holds a code, the messages, an empty Ext and a Data of six Strings: label, serviceRemark, toll,
 * parkingFee, charges and price, none of them parsed or summed here.
 */
package com.jalvorio.androidx.bean;

public class GetCarDetail {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public String label;

        public String serviceRemark;

        public String toll;

        public String parkingFee;

        public String charges;

        public String price;
    }
}
