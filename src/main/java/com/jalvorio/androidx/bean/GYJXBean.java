/*
 * Holds a code, a message and a list of goods entries, each a flat set of listing, coupon,
 * shop-score and sales fields. Every field except specialText is a String, so numeric values such
 * as prices, rates and sales counts must be parsed before arithmetic or sorting.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GYJXBean {
    public int code;

    public String message;

    public List<Data> data;

    public static class Data {
        public String brandName;

        public String freeshipRemoteDistrict;

        public String discounts;

        public String hzQuanOver;

        public String activityStartTime;

        public String couponTotalNum;

        public String couponConditions;

        public String quanMLink;

        public String commissionRate;

        public String brandId;

        public String desc;

        public String servicePercent;

        public String dailySales;

        public String commissionType;

        public String serviceScore;

        public String actualPrice;

        public String shopType;

        public String goodsId;

        public String tchaoshi;

        public String shipPercent;

        public String sellerId;

        public String monthSales;

        public String video;

        public String shipScore;

        public String goldSellers;

        public String yunfeixian;

        /**
         * specialText is List<?>: its element type is not fixed, so readers can only treat its
         * entries as Object.
         */
        public List<?> specialText;

        /**
         * couponPrice, actualPrice and originalPrice are separate Strings and nothing here
         * computes one from another, so a caller working out 20 minus 5 must parse both values
         * first.
         */
        public String couponPrice;

        public String tbcid;

        public String activityEndTime;

        public String itemLink;

        public String shopName;

        public String originalPrice;

        public String shopLevel;

        /**
         * Coupon and activity start and end times are plain Strings, with no parsing or ordering
         * check in this class.
         */
        public String couponStartTime;

        public String hotPush;

        public String dtitle;

        public String createTime;

        public String marketingMainPic;

        public String title;

        public String couponLink;

        public String descScore;

        public String mainPic;

        public String activityType;

        public String couponEndTime;

        public String estimateAmount;

        public String couponReceiveNum;

        public String brand;

        public String cid;

        public String teamName;

        public String dsrPercent;

        public String id;

        public String dsrScore;

        public String twoHoursSales;
    }

}
