/*
 * Holds a code, msg, total and a paged Data of order records, with the current, pages and search
 * flags beside them.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetAirMarketOrder {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public int total;

    public static class Ext {

    }

    public static class Data {
        public int current;

        public List<Records> records;

        public boolean searchCount;

        public int pages;

        public boolean hitCount;

        /**
         * Each record keeps prices, bonus and status as Strings, so status is compared as text and
         * amounts are parsed before math.
         */
        public static class Records {
            public String payTime;

            public String sumPrice;

            public String goodTitle;

            public String orderNo;

            public String status;

            public String shopName;

            public String bonus;

            public String goodPic;

            public String shopHead;
        }
    }
}
