/*
 * Response holder for one result whose Data reports int counts (succcescount, totalcount, step), a
 * link string, an untyped product and a list of product entries.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LinkToLinkBean {


    public int code;
    public String message;
    public Data data;

    public static class Data {
        /**
         * succcescount and totalcount are separate ints; nothing here ensures the first does not
         * exceed the second.
         */
        public int succcescount;
        public String link;
        /**
         * Object-typed, as are specialText, detailImgs and images in Productlist, so each needs a
         * runtime type check before use.
         */
        public Object product;
        public int step;
        public int totalcount;
        public List<Productlist> productlist;

        public static class Productlist {
            public String channelId;
            public String desc;
            public String couponStartTime;
            public String goodsId;
            public String sellerId;
            public String actualPrice;
            public Object specialText;
            public String shopLinks;
            public String channelLogo;
            public String shipScore;
            public String shopName;
            public Object detailImgs;
            public String serviceDesc;
            public String shipDesc;
            public Object images;
            public String teamCommission;
            public String dtitle;
            public String itemLink;
            public String couponEndTime;
            /**
             * descScore, serviceScore and shipScore are strings here, so numeric comparison needs
             * parsing.
             */
            public String descScore;
            /**
             * id is the one int field in Productlist; the rest are strings or Object.
             */
            public int id;
            public String tlMoney;
            public String serviceScore;
            public String pgradetext;
            public String originalPrice;
            public String dsrDesc;
            public String couponPrice;
            public String shopLogo;
            public String commission;
            public String couponLink;
            public String title;
            public String mainPic;
            public String monthSales;
        }
    }
}
