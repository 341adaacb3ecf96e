/*
 * Data groups four parts: a hot-sale list, one flash-sale item, a new-food list and a list of
 * video entries. Each nested type carries its own picture, name and goods id, and prices and
 * distances are Strings throughout.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class FoodLocalSearch {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public List<HotSaleInTheCityList> hotSaleInTheCityList;

        /**
         * A single object rather than a list; like the lists around it, it is null until set, so
         * readers must null-check it.
         */
        public FlashSaleVO flashSaleVO;

        public List<NewFoodList> newFoodList;

        public List<CyberStarSearchShopList> cyberStarSearchShopList;

        public static class HotSaleInTheCityList {
            public String comment;

            public String salePrice;

            public String picUrl;

            public String distance;

            public String goodsId;

            public String goodsName;

            public int saleNum;
        }

        public static class FlashSaleVO {
            public String salePrice;

            public String distance;

            public String picUrl;

            public String invalidPrice;

            public String limitedEndTime;

            public String goodsName;

            public String goodsId;

            /**
             * countDownNum is a long here, while limitedEndTime keeps the end as a String; the
             * class does not derive one from the other.
             */
            public long countDownNum;
        }

        public static class NewFoodList {
            public String salePrice;

            public String businessDistrict;

            public String distance;

            public String picUrl;

            public String goodsName;

            public String goodsId;

            public String shopName;

            public String newFoodInvalidTime;

            public int saleNum;

            public int dayNum;

            public List<String> skuNameList;
        }

        public static class CyberStarSearchShopList {
            public String videoUrl;

            public String picUrl;

            public String videoId;

            public String goodsName;

            public String goodsId;

            /**
             * isPortraitVideo is an int rather than a boolean, so code must compare it to a number
             * to pick the orientation.
             */
            public int isPortraitVideo;
        }
    }
}
