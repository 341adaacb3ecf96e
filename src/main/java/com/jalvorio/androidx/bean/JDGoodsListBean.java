/*
 * Response holder listing goods entries. Most fields are strings, type is an int and
 * commissionRate is a double; there is no ext or msg field.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class JDGoodsListBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String title;
        public String mainPic;
        public String channelId;
        public String upgradeCommission;
        public int type;
        public String goodsId;
        public String desc;
        public String teamCommission;
        public String guideName;
        public String itemLink;
        /**
         * A double here, while several other goods beans in this package declare commissionRate as
         * an int.
         */
        public double commissionRate;
        public String commission;
        public String dtitle;
        public String height;
        public String tlMoney;
        public String originalPrice;
        public String actualPrice;
        public String marketingMainPic;
        public String cid;
        public String adLinks;
        public String itemSoldNum;
        public String couponPrice;
        public String username;
        public String shopType;
        public String width;
        /**
         * id and cid are both strings in this class, unlike the int ids in some other goods beans.
         */
        public String id;
        public String shipScore;
        public String monthSales;
        public String goodsSign;
        public String shopLogo;
        public String shopName;
        public String serviceScore;
        public String secondDesc;
    }
}
