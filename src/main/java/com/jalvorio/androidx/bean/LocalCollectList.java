/*
 * Holds a status code and a list of saved goods rows whose shop, price, rating, distance and sales
 * values are text, plus an int serviceType and an isselect flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LocalCollectList {
    public int code;

    public List<Data> data;

    public static class Data {
        public String goodsId;

        public String businessId;

        public String goodsName;

        public String shopName;

        public String shopAddressStr;

        public String avatarUrl;

        public String orgPrice;

        public String averageScore;

        public String totalCommentNum;

        public String distance;

        public String saleNum;

        public int serviceType;

        /**
         * Defaults to false, so no row starts selected unless code sets it.
         */
        public boolean isselect;
    }
}
