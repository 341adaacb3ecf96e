/*
 * Response holder with one Data group (id, name, description, logo) that carries a list of goods
 * entries. Fields are public and unvalidated, and unset ones keep Java defaults: null for
 * references and 0 for ints.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetPPYXGoodsListBean {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Data {
        public int id;
        public String desc;
        public String name;
        public String logo;
        /**
         * Null rather than empty when not populated, so readers must check before iterating.
         */
        public List<GoodsList> goodsList;

        public static class GoodsList {
            public String title;
            public String desc;
            public String username;
            public String originalPrice;
            public String id;
            public String couponPrice;
            public String commission;
            public String teamCommission;
            /**
             * Unlike the money-like fields around it, which are strings, commissionRate is an int,
             * so a fractional rate cannot be stored here.
             */
            public int commissionRate;
            public String upgradeCommission;
            public String cid;
            public String mainPic;
            public String itemSoldNum;
            public String guideName;
            public String goodsSign;
            public String goodsId;
            public String actualPrice;
            public String monthSales;
            public String shopType;
            public String shopName;
            public String shopLogo;
            public String serviceScore;
            public String tlMoney;
            public String channelId;
            public String secondDesc;
            public String shipScore;
            public String dtitle;
            public String marketingMainPic;
            public String itemLink;
            /**
             * width and height are strings in this class, so any layout arithmetic needs parsing
             * first.
             */
            public String width;
            public String height;
            public String adLinks;
            public int type;
        }
    }

    public static class Ext {
    }
}
