/*
 * Holds a result whose Data combines int progress values with four lists: prize entries, upgrade
 * entries, level comparisons and products. All members are public fields with no logic, so nothing
 * links exp or totalExp to each prize's needVal; any such comparison happens in the code that
 * reads them. Each list is null until assigned.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class UsetUpBean {

    public int code;
    public Data data;
    public String message;

    public static class Data {

        /**
         * exp and totalExp are separate ints, and totalExp is stored rather than summed from exp.
         */
        public int exp;
        public int subPartnerCount;
        public int subPartnerNeed;
        public int totalExp;
        public List<CityEquityPrizes> cityEquityPrizes;
        public List<CityEquityUpgrades> cityEquityUpgrades;
        public List<EquityContrastVos> equityContrastVos;
        public List<Product> product;

        public static class CityEquityPrizes {

            public String bgMax;
            public String createBy;
            public String createTime;
            public int id;
            public String label;
            public String lockIcon;
            /**
             * An int threshold for each prize; when unset it reads 0.
             */
            public int needVal;
            public String roleType;
            public String unlockIcon;
            public String updateBy;
            public String updateTime;


        }

        public static class CityEquityUpgrades {

            public String code;
            public int id;
            public String img;
            public String remarks;
            public String roleType;
            public String title;
        }

        /**
         * Each entry holds three Strings exactly as assigned; this class does not order or compare
         * levels.
         */
        public static class EquityContrastVos {

            public String currentLev;
            public String icon;
            public String nextLev;
        }

        /**
         * Product keeps almost every field as a String, including images, skus and inventory, so
         * readers must parse them as needed.
         */
        public static class Product {

            public String avatarUrl;
            public String business;
            public String businessCarriageId;
            public String businessCarriageTitle;
            public String businessId;
            public String businessName;
            public String carriageItemVo;
            public String collageMember;
            public String collagePrice;
            public String createTime;
            public String createUser;
            public String description;
            public int enabled;
            public String fileList;
            public String firstCommission;
            public String goodLikeId;
            public String goodsFrom;
            public String goodsType;
            public String goodsVideo;
            public String id;
            public String images;
            public String inventory;
            public String isAgent;
            public String isCoupon;
            public String isHotSale;
            public String isIntegral;
            public String isOdds;
            public String isdel;
            public int ishot;
            public String items;
            public String levelType;
            public String lookNum;
            public String name;
            /**
             * orgPrice and salePrice are int here, so fractional prices cannot be held. Assigning
             * 19.9 needs a cast and yields 19.
             */
            public int orgPrice;
            public String parameter;
            public String productplatform;
            public int realSaleNum;
            public String remk;
            public int saleNum;
            public int salePrice;
            public String services;
            public String sharePic;
            public String shareTitle;
            public String skuAttr;
            public String skuStep;
            public String skus;
            public String sort;
            public String state;
            public String tags;
            public String typeVal;
            public String updateTime;
            public String updateUser;
            public String videoUrl;
        }
    }
}
