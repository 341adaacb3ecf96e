package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code and one product detail: titles, shop, pictures, a detail link, and price,
 * sales and commission figures. All of these are strings.
 */
public class DYitemDetailBean {
    public int code;

    public Data data;

    public static class Data {
        public String productId;

        public String productTitle;

        public String shopName;

        public String shopLogo;

        public String itemPic;

        /**
         * Starts null, as no list is created here, so check it before reading the images.
         */
        public List<String> douyinImages;

        public String detailUrl;

        public String price;

        public String endPrice;

        public String sales;

        public String commission;

        public String teamCommission;

        public String couponPrice;

        public String tlMoney;

        public String pgradetext;
    }
}
