/*
 * Holds the detail of one local goods item as a code, a message and a Data payload, all as public
 * fields with no logic. Every value stays null or zero until something outside assigns it, and
 * Data carries the goods settings as plain strings and ints.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LocalGoodsDetail {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String goodsName;

        public int module;

        public String categoryArr;

        public String categoryArrName;

        public String labelIds;

        public String pftm;

        public String pftLid;

        public String needIdCard;

        public String needUseDate;

        public String goodPlatform;

        public String goodPlatformName;

        /**
         * This is the only typed list here; the carousel, detail resource and sku fields below are
         * each kept as a single string.
         */
        public List<VideoUrlList> videoUrlList;

        public String carouselList;

        public String detailResource;

        public String localGoodsSkuBos;

        public String limitedStartTime;

        public String limitedEndTime;

        public String useStartTime;

        public String useEndTime;

        public int limitedPurchaseQuantity;

        public int reserveMode;

        public String reserveDay;

        public String reserveHour;

        public String useRules;

        public String supplementRules;

        public String shareTitle;

        public String sharePic;

        public static class VideoUrlList {
            public String videoUrl;

            public int isPortraitVideo;
        }
    }
}
