/*
 * Response holder listing product entries with prices as strings, stock and day counts as ints,
 * and an ischecked flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HWListBean {


    public int code;
    public String message;
    public Ext ext;
    public String msg;
    public List<Data> data;

    public static class Data {

        public String productNo;
        public String productName;
        public String officialPrice;
        public String price;
        public int id;
        public int cardType;
        public String typeName;
        public String imgUrl;
        public String useExplain;
        public String tips;
        public int sellStatus;
        public int stockNum;
        public int dayNum;
        public int rechargeType;
        /**
         * Starts false on every new entry; this class never changes it.
         */
        public boolean ischecked = false;
    }

    public static class Ext {
    }
}
