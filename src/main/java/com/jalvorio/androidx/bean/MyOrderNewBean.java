/*
 * Holds a code, a message and a list of Data records. Each record has order-level strings such as
 * payPrice and tkStatus, plus a nested list of item records typed by the lowercase class list.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MyOrderNewBean {
    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String tradeId;
        public int userId;
        public String title;
        public String avatar;
        public String reduceCommission;
        public String channelUrl;
        public String payPrice;
        public String tkCreateTime;
        public String channel;
        public String tkStatus;
        /**
         * The field and its nested element class are both named list; Java keeps field and type
         * names apart, so they coexist, and outside code names the type as Data.list.
         */
        public List<list> list;

        public static class list {
            public int id;
            public String adLinks;
            public int cid;
            public String guideName;
            public String channelId;
            public String desc;
            public String goodsId;
            public String couponPrice;
            public String shopLogo;
            public String itemLink;
            public String marketingMainPic;
            public String originalPrice;
            public String monthSales;
            public String serviceScore;
            public String shopType;
            public String tlMoney;
            public String goodsSign;
            public String dtitle;
            public String title;
            public int width;
            public String shipScore;
            public String mainPic;
            public int height;
            public String commission;
            public String upgradeCommission;
            public String shopName;
            /**
             * commissionRate is the only floating-point field in list. The commission, prices and
             * sales fields are strings, and width and height are ints.
             */
            public double commissionRate;
            public String secondDesc;
            public int type;
            public String actualPrice;
            public String itemSoldNum;
            public String teamCommission;
            public String username;
        }
    }
}
