/*
 * Holds a code, a total, a msg and one Data tree for an order confirmation. Data has order-wide
 * amounts and thresholds as doubles, a list of selectable use times and a list of per-supplier
 * groups. Each group pairs one Business record with a freight value and a list of OrderConfirmVos
 * items, and each item holds one GoodsSpu and one GoodsSku. Many fields in Business, GoodsSpu and
 * GoodsSku are typed Object, so readers must test the runtime type with instanceof before using
 * them.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class OrderConfirm {

    public int code;
    public int total;
    public String msg;
    public Data data;
    public static class Data {
        /**
         * The amounts are doubles, so binary rounding applies: for example, 0.1 + 0.2 comes out as
         * 0.30000000000000004 and needs rounding for display.
         */
        public double totalAmount;
        public double discountTotalAmount;
        public double freightAmount;
        public double faceAmount;
        public double payTotalAmount;
        public boolean checkIdCard;
        public double cdKeyDeductMaxAmount;
        public double cdKeyThreshold;
        public boolean showOpenMemberLabel;
        public double rechargeVipPrice;
        /**
         * openMemberCanReducedAmount is a string while the neighbouring amounts are doubles, so it
         * must be parsed before any arithmetic with them.
         */
        public String openMemberCanReducedAmount;
        public double availableMaxRice;
        public double strictThreshold;
        public double ordinaryThreshold;
        public List<OrderConfirmDataList> orderConfirmDataList;
        public List<UseTimeList> useTimeList;
        public static class UseTimeList {

            /**
             * Starts false on every new instance, so no time entry is selected until code sets
             * one.
             */
            public boolean isselect = false;
            public String time;
            public String title;
        }
        public static class OrderConfirmDataList {
            public Business business;
            /**
             * freight here is an int, while totalAmount and the Data-level freightAmount are
             * doubles, so mixing them widens the int to a double.
             */
            public int freight;
            public List<OrderConfirmVos> orderConfirmVos;
            //供应商
            public static class Business {

                /**
                 * Only headimg, id and title are typed String. Every other Business field is
                 * Object and can hold any value, including null.
                 */
                public Object address;
                public Object ads;
                public Object bondPrice;
                public Object businessWallet;
                public Object city;
                public Object county;
                public Object createTime;
                public Object enableStatus;
                public Object externalOrderNo;
                public Object externalTransactionNo;
                public Object flowId;
                public String headimg;
                public Object hotLine;
                public String id;
                public Object isBond;
                public Object isdel;
                public Object latitude;
                public Object lb;
                public Object longitude;
                public Object mobile;
                public Object name;
                public Object paymethod;
                public Object plusBannerListList;
                public Object province;
                public Object pwd;
                public Object qrcode;
                public Object remk;
                public Object role_type;
                public Object role_type_img;
                public Object sort;
                public String title;
                public Object typeVal;
                public Object username;
            }
            //商品
            public static class OrderConfirmVos {
                public int goodType;
                public int type;
                public int freight;
                /**
                 * Each item holds one spu object and one sku object, and either stays null if
                 * never assigned.
                 */
                public GoodsSpu goodsSpu;
                public GoodsSku goodsSku;
                public int num;
                /**
                 * beizhu starts as an empty string rather than null, so it can be appended to or
                 * sent without a null check.
                 */
                public String beizhu = "";
                public String businessId;
                /**
                 * totalAmount is a double while GoodsSpu and GoodsSku prices are ints. A total
                 * built from them, such as salePrice 30 times num 2, is computed as the int 60
                 * before any widening.
                 */
                public double totalAmount;
                public String goodsId;
                public String carriageId;
                public static class GoodsSpu {
                    public String avatarUrl;
                    public Object bid;
                    public Object business;
                    public String businessCarriageId;
                    public Object businessCarriageTitle;
                    public String businessId;
                    public Object businessName;
                    public Object carriageItemVo;
                    public Object collageMember;
                    public Object collagePrice;
                    public String createTime;
                    public String createUser;
                    public String description;
                    public int enabled;
                    public Object fileList;
                    public int firstCommission;
                    public Object goodLikeId;
                    public Object goodsFrom;
                    public int goodsType;
                    public Object goodsVideo;
                    public String id;
                    /**
                     * images, skus, items and services are typed Object rather than as lists, so
                     * each use needs an instanceof check and a cast.
                     */
                    public Object images;
                    public Object inventory;
                    public Object isAgent;
                    public int isCoupon;
                    public Object isHotSale;
                    public int isIntegral;
                    public int isOdds;
                    public int isdel;
                    public int ishot;
                    public Object items;
                    public int levelType;
                    public Object lookNum;
                    public String name;
                    public int orgPrice;
                    public Object parameter;
                    public Object productplatform;
                    public Object realSaleNum;
                    public int realVirtual;
                    public String remk;
                    public int saleNum;
                    public int salePrice;
                    public Object services;
                    public String sharePic;
                    public String shareTitle;
                    public String skuAttr;
                    public Object skuStep;
                    public Object skus;
                    public int sort;
                    public int state;
                    public String tags;
                    public Object typeVal;
                    public String updateTime;
                    public String updateUser;
                    public Object useEndTime;
                    public Object useStartTime;
                    public String videoUrl;
                }
                public static class GoodsSku {

                    public String id;
                    public int isdel;
                    public int sort;
                    public String createTime;
                    public String updateTime;
                    public Object createUser;
                    public String updateUser;
                    public String goodsId;
                    public String skuItemIndex;
                    /**
                     * Every price field in GoodsSku except commission and collagePrice is an int,
                     * so those fields cannot hold fractional amounts.
                     */
                    public int bigMayorPrice;
                    public int costPrice;
                    public int mayorPrice;
                    public int partnerPrice;
                    public Object commission;
                    public Object collagePrice;
                    public int salePrice;
                    public String avatarUrl;
                    public int inventory;
                    public int saleNum;
                    public int grainCommission;
                    public String skuItemNames;
                    public String itemNo;
                }
            }
        }
    }
}
