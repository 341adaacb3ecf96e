/*
 * Paged response: Data carries page counters (pages, size, current, total) and a records list.
 * Each record describes an item with prices, stock and collage counts, and an optional SeckillTime
 * window.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HDGLBean {


    public Data data;
    /**
     * This top-level total is separate from Data.total, and nothing here keeps the two in step.
     */
    public int total;
    public String msg;
    public int code;

    public static class Data {
        public boolean optimizeCountSql;
        public boolean hitCount;
        public int pages;
        public boolean searchCount;
        public int size;
        public int current;
        public int total;
        public List<Records> records;
        /**
         * The element type is unknown here, so entries can only be read as Object.
         */
        public List<?> orders;

        public static class Records {
            public String goodId;
            /**
             * Object-typed, so its value needs a runtime type check before use.
             */
            public Object collageOrderId;
            public int isDelete;
            public int saleNum;
            public String id;
            public int collageNum;
            public int memberNum;
            public int isCollage;
            public String name;
            public int inventory;
            public String createTime;
            public String orgPrice;
            public String collagePrice;
            /**
             * Null when absent, so read its fields only after a null check.
             */
            public SeckillTime seckillTime;
            public String avatarUrl;
            public String salePrice;
            public int activityInventory;
            public int realInventory;
            public String overTime;
            public int enabled;
            public int successNum;
            public int receiveNum;

            public static class SeckillTime {
                public String etime;
                public String gtime;
                public String id;
            }
        }
    }
}
