/*
 * Aggregate response in one Data object: head image strings, a Seckill block with round times and
 * its goods list, activity image entries, and a host list of goods. Seckill.GoodsList and HostList
 * declare the same field names but differ in the type of cid, so they are separate,
 * non-interchangeable classes.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class IndexActivityAndListBean {
    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        /**
         * A list of plain strings rather than objects; null when not populated.
         */
        public List<String> headImg;
        public Seckill seckill;
        public List<Activity> activity;
        public List<HostList> hostList;

        public static class Seckill {
            public String theTime;
            /**
             * nextTime is an int while theTime is a string, so they cannot be compared without
             * conversion.
             */
            public int nextTime;
            /**
             * Each round pairs a ddqTime string with an int status.
             */
            public List<RoundsList> roundsList;
            /**
             * This message sits inside Seckill and is separate from the top-level message.
             */
            public String message;
            public String banner;
            /**
             * Written fully qualified although java.util.List is imported; both forms name the
             * same type.
             */
            public java.util.List<GoodsList> goodsList;

            public static class RoundsList {
                public String ddqTime;
                public int status;
            }

            public static class GoodsList {
                public String shopType;
                public String secondDesc;
                /**
                 * commissionRate is an int, unlike the string commission fields beside it, so
                 * fractional rates are not stored.
                 */
                public int commissionRate;
                public String couponPrice;
                public String itemLink;
                public String commission;
                public String channelId;
                /**
                 * cid is an int here, whereas HostList declares it as a String, so copying between
                 * the two needs a conversion.
                 */
                public int cid;
                public String marketingMainPic;
                public String monthSales;
                public String mainPic;
                public String originalPrice;
                public String shopLogo;
                /**
                 * height and width are strings in this class, so layout code must parse them.
                 */
                public String height;
                public String upgradeCommission;
                public String shopName;
                public String title;
                public String shipScore;
                public String goodsId;
                public int type;
                public String dtitle;
                public String desc;
                public String username;
                public String serviceScore;
                public String actualPrice;
                public String guideName;
                public String goodsSign;
                public String width;
                public String adLinks;
                public int id;
                public String tlMoney;
                public String teamCommission;
                public String itemSoldNum;
            }
        }

        /**
         * Activity holds just an int id and an image string.
         */
        public static class Activity {
            public int id;
            public String img;
        }

        public static class HostList {
            public String shopType;
            public String secondDesc;
            public int commissionRate;
            public String couponPrice;
            public String itemLink;
            public String commission;
            public String channelId;
            /**
             * A String here, unlike Seckill.GoodsList.cid, which is an int.
             */
            public String cid;
            public String marketingMainPic;
            public String monthSales;
            public String mainPic;
            public String originalPrice;
            public String shopLogo;
            public String height;
            public String upgradeCommission;
            public String shopName;
            public String title;
            public String shipScore;
            public String goodsId;
            public int type;
            public String dtitle;
            public String desc;
            public String username;
            public String serviceScore;
            public String actualPrice;
            public String guideName;
            public String goodsSign;
            public String width;
            public String adLinks;
            public int id;
            public String tlMoney;
            public String teamCommission;
            public String itemSoldNum;
        }
    }

    public static class Ext {
    }
}
