/*
 * Holds a result code and one page of coupons with a background image. Its items carry the same
 * amounts and dates as CouponBean.Data but have no isLq flag.
 */
package com.jalvorio.androidx.bean;

public class CouponCenter {
    public int code;
    public Data data;

    public static class Data {
        public java.util.List<List> list;
        public String backImg;

        /**
         * This nested class is named List, so the list fields here spell out java.util.List.
         */
        public static class List {
            public String deductPrice;
            public String usePrice;
            public String name;
            public String startDate;
            public String endDate;
            public int userHave;
            public String id;
        }
    }
}
