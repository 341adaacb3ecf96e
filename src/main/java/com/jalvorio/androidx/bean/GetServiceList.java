/*
 * Response holder listing service entries with descriptive texts, an int price and a subJson
 * string field.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetServiceList {


    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String image;
        public String unit;
        public String size;
        public String remark;
        public String name;
        public int price;
        public String orderExplain;
        public String orderCount;
        public String duration;
        public String id;
        public String subJson;
        /**
         * Starts false for each new entry; no code in this class sets it.
         */
        public boolean isselect = false;
    }

    public static class Ext {
    }
}
