/*
 * Response holder listing goods entries with prices and commissions as strings, plus int layout
 * and type fields; it has no ext or msg field.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HotMainBean {


    public int code;
    public String message;
    public List<Data> data;

    public static class Data {

        public int id;
        public String commission;
        public String monthSales;
        public String itemLink;
        public String desc;
        public String title;
        public String dtitle;
        public String mainPic;
        public String channelId;
        /**
         * cid is an int here but a String in HostList and JDGoodsListBean.Data, so values cannot
         * be copied across without conversion.
         */
        public int cid;
        public String actualPrice;
        public String originalPrice;
        public String couponPrice;
        public String goodsId;
        public String shopLogo;
        public String upgradeCommission;
        public String shopType;
        public String shopName;
        public String teamCommission;
        public String guideName;
        /**
         * width and height are ints here, while several other goods beans declare them as strings.
         */
        public int width;
        public int height;
        public int commissionRate;
        public int type;
        public String tlMoney;
        public Object adLinks;
    }
}
