/*
 * Holds a code, a message, a total and a Data block with paging counters and a list of Records.
 * Most Records fields are typed Object, so a caller must check the runtime type before casting, or
 * a wrong guess throws ClassCastException. Prices are split: salePrice and orgPrice are doubles,
 * while the deduction prices and sumPrice are strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YXSCBean {

    public int total;
    public String msg;
    public Data data;
    public int code;


    public static class Data {

        /**
         * Data.total and the top-level total are separate fields; nothing ties them together.
         */
        public int total;
        public int size;
        public int current;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public List<Records> records;
        /**
         * Wildcard list: entries read back only as Object.
         */
        public List<?> orders;

        public static class Records {

            public Object createUser;
            public Object updateTime;
            public Object updateUser;
            public String id;
            public String name;
            public Object description;
            public Object goodLikeId;
            public Object isOdds;
            /**
             * enabled, realSaleNum, saleNum and ishot are ints that read 0 when absent, unlike the
             * Object fields, which read null.
             */
            public int enabled;
            public Object shareTitle;
            public Object sharePic;
            public Object typeVal;
            public String tags;
            public Object isHotSale;
            public Object isIntegral;
            public Object isCoupon;
            public Object services;
            public Object isdel;
            public String createTime;
            public Object inventory;
            public Object state;
            public Object items;
            public Object skuStep;
            public String businessId;
            public String goodsDedPrice;
            public String cdKeyDedPrice;
            public String riceDedPrice;
            public String couponDedPrice;
            public Object sort;
            public Object fileList;
            public Object images;
            public Object goodsVideo;
            public Object remk;
            public Object parameter;
            public Object skuAttr;
            public Object skus;
            public int realSaleNum;
            public int saleNum;
            public Object collagePrice;
            public Object collageMember;
            public Object carriageItemVo;
            public Object businessCarriageTitle;
            public Object businessCarriageId;
            public Object business;
            public String businessLogo;
            public String avatarUrl;
            public String businessName;
            /**
             * Binary doubles cannot hold most decimal fractions exactly; 0.1 + 0.2 gives
             * 0.30000000000000004, so format to two places before display and avoid exact equality
             * checks.
             */
            public double salePrice;
            public double orgPrice;
            public String videoUrl;
            public int ishot;
            /**
             * sumPrice is text, so it cannot be compared with the double prices without parsing.
             */
            public String sumPrice;
            public Object lookNum;
            public Object productplatform;
            public String sellerBusinessId;
            public Object firstCommission;
        }
    }
}
