/*
 * Carries a reply of an int code, a text message and a list of Data records. Each Data is a flat
 * record of text fields plus one list of image strings. The classes only hold values, so any
 * checks or conversions fall to the code that reads them.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SSBDBean {

    public int code;
    /**
     * Null until assigned, so a reader that loops over the records must check for null first.
     */
    public List<Data> data;
    public String message;

    public static class Data {
        /**
         * The prices, counts and times in this class are all held as strings, so any arithmetic or
         * date handling needs parsing first. An absent value has to be handled by the reader.
         */
        public String actualPrice;
        public String cid1;
        public String cid1Name;
        public String cid2;
        public String cid2Name;
        public String cid3;
        public String cid3Name;
        public String couponAmount;
        public String couponConditions;
        public String couponEndTime;
        public String couponLink;
        public String couponReceiveCount;
        public String couponRemainCount;
        public String couponStartTime;
        public String couponTotalCount;
        public String couponType;
        public String couponUseStartTime;
        public String couponUserEndTime;
        public String goodsId;
        public String isSeckill;
        public String materialUrl;
        public String originPrice;
        public String picMain;
        public String plusCommissionShare;
        public String shopId;
        public String shopLogo;
        public String shopName;
        public String skuId;
        public String skuName;
        public String commissionShare;
        public String commission;
        public String pgradetext;
        public String detailImages;
        public String inOrderCount30Days;
        public String upgradeCommission;
        public String teamCommission;
        public String comments;
        public String goodsCommentShare;
        public String channelId;
        public String tlMoney;
        public String isFreeFreightRisk;
        public String isFreeShipping;
        public String commissionStartTime;
        public String commissionEndTime;
        public String productIntro;
        public String extensionContent;
        /**
         * The only list field in Data; every other field holds a single string.
         */
        public List<String> smallImages;
        public String isFlagship;
        public String isOwner;
    }
}
