/*
 * Holds a list of brand entries, each with a name, desc, logo, id and a nested goods list. Goods
 * fields are nearly all Strings; only commissionRate and type are ints, so prices, sales and
 * commission amounts must be parsed before any arithmetic.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetBrandGoodsListBean {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public List<Data> data;

    public static class Ext {

    }

    public static class Data {
        public String name;

        public String desc;

        public String logo;

        public List<GoodsList> goodsList;

        public String id;

        public static class GoodsList {
            public String shopType;

            public String serviceScore;

            public String adLinks;

            /**
             * height and width are Strings, so image sizes must be parsed before they are used in
             * layout math.
             */
            public String height;

            public String username;

            public String marketingMainPic;

            public String tlMoney;

            public String guideName;

            public String couponPrice;

            public String teamCommission;

            public String upgradeCommission;

            public String monthSales;

            public String id;

            public String shopLogo;

            public String channelId;

            public String originalPrice;

            public String desc;

            public String goodsSign;

            public String actualPrice;

            public String secondDesc;

            public String cid;

            public String shopName;

            public String itemLink;

            public String mainPic;

            public String title;

            public String width;

            public String shipScore;

            public String commission;

            /**
             * commissionRate is an int while commission is a String, so a rate of 20 and a
             * commission of "3.50" need different handling; the class links neither of them to
             * actualPrice.
             */
            public int commissionRate;

            public String itemSoldNum;

            public String dtitle;

            public String goodsId;

            public int type;
        }
    }
}
