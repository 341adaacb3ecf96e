/*
 * Reply with a list of Data records, each a flat mix of string, int, double and Object fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class TMCSBean {

    public int code;
    public List<Data> data;
    public String message;

    public static class Data {
        public String mainPic;
        public String itemLink;
        public String shopLogo;
        public String teamCommission;
        public String tlMoney;
        /**
         * width and height are ints that stay 0 when not set, so layout code must handle zero
         * before dividing by them.
         */
        public int width;
        public String shopType;
        public String couponPrice;
        public String originalPrice;
        public String title;
        public String actualPrice;
        public String monthSales;
        /**
         * Typed Object, so its content arrives untyped.
         */
        public Object adLinks;
        public int height;
        public String shopName;
        public String guideName;
        public int cid;
        public int id;
        public String channelId;
        public String upgradeCommission;
        public String desc;
        /**
         * A double, while commission and the prices are strings, so combining them requires
         * parsing.
         */
        public double commissionRate;
        public String dtitle;
        public String commission;
        public int type;
        public String goodsId;
    }
}
