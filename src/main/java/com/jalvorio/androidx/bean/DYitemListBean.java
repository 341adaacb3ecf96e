package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code and a list of items, each with id, title, pictures, a price and maxPrice
 * pair, and sales and commission figures, all as strings.
 */
public class DYitemListBean {
    public int code;

    public List<Data> data;

    public static class Data {
        public String itemId;

        public String itemTitle;

        public String itemPic;

        public String channelLogo;

        public String price;

        public String maxPrice;

        public String sales;

        public String commission;

        public String upgradeCommission;

        public String tlMoney;
    }
}
