/*
 * Holds one page of after-sales requests as public fields: paging numbers in Data and the request
 * rows in records, with no accessors or logic.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * A page of the after-sales requests a shop has received (the seller's 售后订单 tab).
 */
public class SellerAfterListBean {
    public int code;
    /**
     * msg and message are separate fields, and nothing here fills one from the other.
     */
    public String msg;
    public String message;
    public Data data;

    public static class Data {
        public List<Records> records;
        public int total;
        public int size;
        public int current;
        public int pages;

        /**
         * One after-sales request: ordersId is the order detail it belongs to, as
         * AfterSalesDetailActivity loads it.
         */
        public static class Records {
            public String id;
            public String ordersId;
            public String createTime;
            public String goodName;
            public String goodImage;
            public String goodSkuName;
            public String goodCount;
            public String sumPrice;
            /**
             * processStatus is the int to branch on, while processStatusLabel is ready-made text;
             * nothing here ties the two together.
             */
            public int processStatus;
            public String processStatusLabel;
            public String sub;
        }
    }
}
