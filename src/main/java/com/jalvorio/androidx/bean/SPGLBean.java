/*
 * Holds a paged goods-management reply: code, two message fields, a top-level total and one Data
 * page. Data carries the page's records together with its own total, size, current page, page
 * count and paging flags, so the two totals are separate fields. Each record describes one goods
 * item, with prices as strings, counts and flags as ints or booleans, and many untyped Object
 * fields. Each record also holds a list of local videos with region names and a picture.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * 商品管理
 */
public class SPGLBean {
    public int code;
    public String message;
    public int total;
    public String msg;
    public Data data;
    public static class Data{
        public List<Records> records;
        /**
         * Separate from the outer total on SPGLBean; read paging from these Data fields.
         */
        public int total;
        public int size;
        public int current;
        public List<?> orders;
        public boolean optimizeCountSql;
        public boolean hitCount;
        public int pages;
        public boolean searchCount;
        public static class Records{
            public String id;
            public String businessCarriageId;
            /**
             * Object-typed fields like this one carry no static type, so check them with
             * instanceof before casting.
             */
            public Object fileList;
            public String name;
            public int saleNum;
            public Object realSaleNum;
            public int virtualShareNum;
            /**
             * salePrice and orgPrice are strings; parse both before computing a discount, so "80"
             * against "100" gives 20 off.
             */
            public String salePrice;
            public String orgPrice;
            public String description;
            public String sharePic;
            public String shareTitle;
            public String videoUrl;
            public Object goodsVideo;
            public Object typeVal;
            public int ishot;
            public String tags;
            public int realVirtual;
            /**
             * A long, unlike the int counts around it, so it can hold values beyond the int range.
             */
            public long countDownNum;
            public int enabled;
            public String createUser;
            public String createTime;
            public String updateUser;
            public String updateTime;
            public String remk;
            public String businessId;
            public String avatarUrl;
            public Object goodsFrom;
            /**
             * Primitive booleans read false when unset, so an unset isTop or isSelfGoods looks the
             * same as an explicit false.
             */
            public boolean isTop;
            public boolean isSelfGoods;
            public int isIntegral;
            public Object services;
            public Object productplatform;
            public int levelType;
            public Object items;
            public int goodsType;
            public Object collagePrice;
            public Object collageMember;
            public int isdel;
            public Object skus;
            public Object parameter;
            public int state;
            public int inventory;
            public Object images;
            public int firstCommission;
            public int isCoupon;
            public Object shareNum;
            public Object lookNum;
            public List<?> shareAvatarList;
            /**
             * A typed list of LocalVideoList entries, unlike shareAvatarList, whose element type
             * is unknown; it is null until assigned.
             */
            public List<LocalVideoList> localVideoList;
            public boolean isCar;
            public Object skuStep;
            public boolean isActivity;
            public boolean isSupplyChain;
            public int isOdds;
            public Object useStartTime;
            public Object useEndTime;
            public Object isHotSale;
            public Object shareMaxCommission;
            public boolean isCommerce;
            public Object businessCarriageTitle;
            public String skuAttr;
            public Object business;
            public Object bid;
            public Object goodLikeId;
            public Object businessName;
            public int sort;
            public Object carriageItemVo;
            public Object isAgent;

            public static class LocalVideoList{
                public int module;
                public String provName;
                public String cityName;
                public String areaName;
                public String refreshTime;
                public String refreshArea;
                public String createTime;
                public String goodsId;
                public String videoUrl;
                public String picUrl;
                public String id;
                /**
                 * An int, not a boolean, so read it by comparing it with a number.
                 */
                public int isPortraitVideo;
            }
        }
    }
}
