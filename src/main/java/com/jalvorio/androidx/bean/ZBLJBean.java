/*
 * Holds a response with an int status code, a message and a list of Data items as public fields,
 * with no methods or checks. Each Data item describes one listed goods entry, with its pictures,
 * prices, commission, sales figures, shop details and link fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ZBLJBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {

        public int id;
        public String title;
        public String mainPic;
        public String originalPrice;
        public String commission;
        public String monthSales;
        public String shopName;
        public String goodsId;
        public String marketingMainPic;
        public String actualPrice;
        public String couponPrice;
        public int type;
        public String tlMoney;
        public String dtitle;
        public String desc;
        public String secondDesc;
        public String shopType;
        public String height;
        public String width;
        public String shopLogo;
        public String itemLink;
        public int cid;
        public String teamCommission;
        /**
         * Only commissionRate is numeric among the money fields. Prices, commission and sales stay
         * strings, so callers must parse them before comparing or summing.
         */
        public double commissionRate;
        public String upgradeCommission;
        public String itemSoldNum;
        public String shipScore;
        public String serviceScore;
        public String adLinks;
        public String channelId;
        public String goodsSign;
        public String username;
        public String guideName;
    }
}
