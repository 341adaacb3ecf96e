/*
 * Holds a list of Data entries, each with scores, prices, distances and comment counts all kept as
 * Strings, plus an int serviceType.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class FootprintList {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public List<Data> data;

    public static class Ext {

    }

    public static class Data {
        public String createTime;

        public String businessTotalCommentNum;

        public String goodsAverageScore;

        public String avatarUrl;

        public String saleNum;

        public String businessAverageScore;

        public String orgPrice;

        public String goodsDistance;

        public String businessDistance;

        public String goodsName;

        public String shopAddressStr;

        public String goodsTotalCommentNum;

        public String correlationId;

        public int serviceType;

        public String localType;

        /**
         * isselect is the only field with an initializer and starts false, so every new entry is
         * unselected until code sets it.
         */
        public boolean isselect=false;

    }
}
