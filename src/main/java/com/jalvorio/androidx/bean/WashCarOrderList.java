/*
 * Holds a code, two message strings, an empty Ext and a Data block with paging counters and a list
 * of order rows. Each row keeps nearly every value, including prices, coordinates and times, as a
 * String, so callers parse before computing.
 */
package com.jalvorio.androidx.bean;

public class WashCarOrderList {


    public int total;

    public String msg;

    public String message;

    public int code;

    public Data data;
    public Ext ext;


    public static class Ext {

    }

    public static class Data {

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        /**
         * Fully qualified because the nested class below is also named List, and the simple name
         * would resolve to that class.
         */
        public java.util.List<List> list;


        public static class List {

            public String name;
            public String totalPrice;
            public String num;
            public String linkMan;
            public String linkPhone;
            public String address;
            public String cdKeyTempDed;
            public String qrCode;
            public String riceDed;
            public String costPrice;
            public String cdKeyDed;
            public String status;
            public String imageUrl;
            public String statusRemark;
            /**
             * The only long field in a row; it reads 0 when unset, while the String time fields
             * read null.
             */
            public long payTimeOut;
            public String expireTime;
            public String payment;
            public String orderNo;
            public String shopId;
            public String ticketNumber;
            public String couponId;
            /**
             * Coordinates are text; parse both before any distance calculation, and expect null
             * when absent.
             */
            public String longitude;
            public String latitude;
            public String provinceName;
            public String regionName;
            public String cityName;
            public String cityCode;
            public String totalCommission;
            public String id;
            public String payTime;
            public String activateDate;
            public String createTime;
            public String userId;
            public String payPrice;
            public String payNo;
        }
    }
}
