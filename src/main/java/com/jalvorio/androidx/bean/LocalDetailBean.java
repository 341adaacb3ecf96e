/*
 * Holds one local goods detail answer: a status code, a message and a large payload. The payload
 * covers prices, stock and countdown, media lists, shop contact and location, sku rows, buyer and
 * sharer avatars, comments, recent buyers, purchase limits, the use window and rules, and a liked
 * flag. Lists stay null when absent, and the nested row types are plain public-field classes that
 * don't implement Serializable.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LocalDetailBean {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String name;

        public int module;

        public String description;

        public String orgPrice;

        public String salePrice;

        public int surplusNum;

        /**
         * A long, while limitedTime is an int; both read 0 when absent.
         */
        public long countDownNum;

        public List<String> bannerList;

        public List<VideoUrlList> videoUrlList;

        public List<String> labelList;

        public String businessId;

        public String shopName;

        public String shopAddressStr;

        /**
         * Text, even though lat and lgt are numbers.
         */
        public String wgs84Distance;

        /**
         * lat and lgt are doubles that default to 0.0, itself a valid coordinate, so an absent
         * location can't be told apart from one at 0,0.
         */
        public double lat;

        public double lgt;

        public String businessHoursUp;

        public String businessHoursDown;

        public String mobile;

        public String localCustomerServicePhone;

        public String businessWechat;

        public String businessQRCode;

        public List<SkuList> skuList;

        public List<String> buyAvatarList;

        public String buyNumStr;

        public List<String> shareAvatarList;

        public int shareNum;

        public String sharePic;

        public String shareTitle;

        public String predictIncomeCopyWriting;

        public int evaluationTotal;

        public List<OrdersCommentList> ordersCommentList;

        public List<RecentlyBuyOrderList> recentlyBuyOrderList;

        public String limitedStartTime;

        public String limitedEndTime;

        public int limitedTime;

        public int limitedPurchaseQuantity;

        public String useStartTime;

        public String useEndTime;

        public String reserveModeStr;

        public List<String> useRulesStrList;

        public boolean isLike;

        public static class VideoUrlList {
            public String videoUrl;
        }

        public static class SkuList {
            public String id;

            public String skuItemNames;

            public String salePrice;

            public String itemInfo;

            /**
             * Defaults to false, so no sku starts selected unless code sets it.
             */
            public boolean isselect;
        }

        public static class OrdersCommentList {
            public String nickname;

            public String avatar;

            public String createTime;

            public String cnts;

            public String skuName;

            /**
             * An int that reads 0 when the comment row lacks it.
             */
            public int start;

            /**
             * A single string, not a list like bannerList.
             */
            public String pictures;
        }

        public static class RecentlyBuyOrderList {
            public String avatar;

            public String userName;
        }
    }
}
