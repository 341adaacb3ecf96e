/*
 * Response holder listing grouped service items: each Data group has a type, a title and a list of
 * item entries.
 */
package com.jalvorio.androidx.bean;

public class KYMyServiceItem {

    public int code;
    public String message;
    public java.util.List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        /**
         * Inside Data, List names the nested class, so the collection must be spelled
         * java.util.List.
         */
        public java.util.List<List> list;
        public int type;
        public String title;

        public static class List {
            public String onsiteConfigId;
            public String price;
            public String name;
            public String itemId;
            public String remark;
            public String unit;
            public int duration;
            public String image;
        }
    }

    public static class Ext {
    }
}
