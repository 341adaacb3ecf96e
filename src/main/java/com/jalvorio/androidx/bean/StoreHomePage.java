/*
 * Serializable reply whose Data describes one shop: hours, location, rating, goods, comments and
 * five lists of nearby shops. The five nearby classes have identical string fields but are
 * distinct types, so code shared between them needs copying or duplicated logic. Every nested
 * class implements Serializable, which Java serialization of the whole object graph requires.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class StoreHomePage implements Serializable {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Ext implements Serializable {
    }

    public static class Data implements Serializable {
        /**
         * Both business-hours values are plain strings; nothing here checks their format or that
         * one comes before the other.
         */
        public String businessHoursDown;
        public String shopPhotoImageUrl;
        public String distance;
        /**
         * averageScore is a double and totalCommentNum an int here, but the nearby entries hold
         * both as strings.
         */
        public double averageScore;
        public int totalCommentNum;
        public String shopName;
        /**
         * lgt and lat are strings, so they need parsing before any coordinate math.
         */
        public String lgt;
        public List<GoodsList> goodsList;
        public String businessHoursUp;
        public String shopAddressStr;
        /**
         * A primitive boolean, so it reads false unless set.
         */
        public boolean isLike;
        public List<OrdersCommentList> ordersCommentList;
        public String lat;
        public String mobile;
        public List<AllNearbyGoodsList> allNearbyGoodsList;
        public List<FoodNearbyGoodsList> foodNearbyGoodsList;
        public List<HotelNearbyGoodsList> hotelNearbyGoodsList;
        public List<ScenicNearbyGoodsList> scenicNearbyGoodsList;
        public List<OtherNearbyGoodsList> otherNearbyGoodsList;
        public String shopVideoUrl;

        /**
         * Matches the other four nearby classes field for field, yet it is a separate type.
         */
        public static class OtherNearbyGoodsList implements Serializable {
            public String averageScore;
            public String businessId;
            public String distance;
            public String minSalePrice;
            public String shopAvatar;
            public String shopName;
            public String totalCommentNum;

        }

        public static class ScenicNearbyGoodsList implements Serializable {
            public String averageScore;
            public String businessId;
            public String distance;
            public String minSalePrice;
            public String shopAvatar;
            public String shopName;
            public String totalCommentNum;

        }

        public static class HotelNearbyGoodsList implements Serializable {
            public String averageScore;
            public String businessId;
            public String distance;
            public String minSalePrice;
            public String shopAvatar;
            public String shopName;
            public String totalCommentNum;

        }

        public static class FoodNearbyGoodsList implements Serializable {
            public String averageScore;
            public String businessId;
            public String distance;
            public String minSalePrice;
            public String shopAvatar;
            public String shopName;
            public String totalCommentNum;

        }

        public static class AllNearbyGoodsList implements Serializable {
            public String averageScore;
            public String businessId;
            public String distance;
            public String minSalePrice;
            public String shopAvatar;
            public String shopName;
            public String totalCommentNum;

        }

        /**
         * start is the only int in a comment entry; the rest, pictures included, are strings.
         */
        public static class OrdersCommentList implements Serializable {
            public String skuName;
            public String ishide;
            public String avatar;
            public int start;
            public String pictures;
            public String cnts;
            public String nickname;

        }

        /**
         * Prices and saleNum are strings; labelList stays null until set.
         */
        public static class GoodsList implements Serializable {

            public String goodsId;
            public String salePrice;
            public String orgPrice;
            public String avatarUrl;
            public String saleNum;
            public String goodsName;
            public List<String> labelList;
        }
    }
}
