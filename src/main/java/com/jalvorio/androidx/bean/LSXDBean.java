/*
 * Response holder listing detailed goods entries with pricing, coupon, commission, shop score,
 * activity time and sales fields. The fields mix ints and strings, and the class has no logic.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LSXDBean {


    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String dailySales;
        public String twoHoursSales;
        /**
         * Score and percent fields such as dsrPercent, shipScore and serviceScore are ints here,
         * so fractional values cannot be stored.
         */
        public int dsrPercent;
        public int id;
        public String title;
        public String desc;
        public int yunfeixian;
        public int hzQuanOver;
        public int shopLevel;
        /**
         * commissionRate is a string here, unlike the numeric commissionRate in other goods beans.
         */
        public String commissionRate;
        public String commissionType;
        public int shipPercent;
        public int serviceScore;
        public String shopLogo;
        public String createTime;
        public int shipScore;
        public String goodsId;
        /**
         * Object-typed; check the runtime type before casting.
         */
        public Object brandId;
        public String couponLink;
        public String couponConditions;
        public String commission;
        public String monthSales;
        public int freeshipRemoteDistrict;
        public String actualPrice;
        public String teamName;
        public int goldSellers;
        public int dsrScore;
        public String brandName;
        public String video;
        public String tlMoney;
        public int quanMLink;
        public String dtitle;
        public String originalPrice;
        public String discounts;
        public int brand;
        public int estimateAmount;
        public String cid;
        public String couponPrice;
        /**
         * Activity and coupon start and end times are strings, so callers must parse them.
         */
        public String activityStartTime;
        /**
         * The element type is unknown, so entries can be read only as Object.
         */
        public List<?> specialText;
        public int descScore;
        public int tchaoshi;
        public String upgradeCommission;
        public int hotPush;
        public String sellerId;
        public String marketingMainPic;
        public String shopType;
        public int servicePercent;
        public String couponReceiveNum;
        public String couponTotalNum;
        public String mainPic;
        public String activityType;
        public String itemLink;
        public String couponStartTime;
        public String activityEndTime;
        public String teamCommission;
        public String couponEndTime;
        public String shopName;
        public String tbcId;
    }
}
