/*
 * Holds a code, msg, message, an empty Ext and a list of goods entries, with prices and incomes as
 * Strings and counts as ints.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetBigMayorGoodsList {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public List<Data> data;

    public static class Ext {

    }

    public static class Data {
        public String goodsName;

        public String totalCommission;

        public String salePrice;

        public int saleNum;

        /**
         * goodsStatus is a boolean, while inventory, saleNum and commentCount are ints that
         * default to 0.
         */
        public boolean goodsStatus;

        public String helpSendPrice;

        public String goodsId;

        public int commentCount;

        public String goodsImgUrl;

        public int inventory;

        public String goodsIncome;
    }
}
