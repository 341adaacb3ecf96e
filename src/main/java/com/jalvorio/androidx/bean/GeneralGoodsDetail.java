/*
 * Holds a code, msg, message, total, an empty Ext and one Data detail whose text fields are all
 * Strings.
 */
package com.jalvorio.androidx.bean;

public class GeneralGoodsDetail {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public int total;

    public static class Ext {

    }

    public static class Data {
        public String itemName;

        public String libraryFlag;

        public String tags;

        public String longChart;

        public String orgPrice;

        public String videoUrl;

        public String parameters;

        public int sort;

        /**
         * itemsIds, serviceIds, stepArr, stepItemArr and fileArr are single Strings, so any
         * splitting or parsing happens outside this class.
         */
        public String itemsIds;

        public String stepItemArr;

        /**
         * enabled, sort and goodsType are ints that default to 0 when unset.
         */
        public int enabled;

        public String id;

        public String shareTitle;

        public String serviceIds;

        public String longChartRemark;

        public String sharePic;

        public String stepArr;

        public String name;

        public String fileArr;

        public String businessCarriageId;

        public int goodsType;
    }
}
