/*
 * Response holder listing live item entries in which every field, including price, sales, score
 * and commission values, is a string.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LiveItemsBean {


    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        /**
         * price and maxPrice are strings, so any range display or comparison needs parsing and
         * null checks.
         */
        public String price;
        public String itemId;
        public String shopScore;
        public String tlMoney;
        public String sales;
        public String dyMoney;
        public String commission;
        public String dyRates;
        public String detailUrl;
        public String shopName;
        public String itemTitle;
        public String teamCommission;
        public String shopId;
        public String monthSales;
        public String itemPic;
        public String maxPrice;
        public String upgradeCommission;
    }

    public static class Ext {
    }
}
