package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds one page of records. The outer object carries code, message, msg and a total, and Data
 * carries paging counters plus a list of Records.
 */
public class getCommentOrderbean {

    public int code;
    public Data data;
    public String message;
    public int total;
    public String msg;

    public static class Data {

        public int total;
        public int size;
        public boolean hitCount;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public int current;
        public List<?> orders;
        /**
         * total appears both here and on the outer object. size, pages and current are the paging
         * counters that sit beside this records list.
         */
        public List<Records> records;

        /**
         * pictures is a single string, and the flag fields ishide and ishow are ints, not
         * booleans, so compare them by value.
         */
        public static class Records {

            public String ordersId;
            public String goodsId;
            public String skuName;
            public String pictures;
            public int logisticsScore;
            public int serviceRating;
            public String id;
            public String memberId;
            public String nickname;
            public String avatar;
            public String cnts;
            public String createTime;
            public Object businessId;
            public int ishide;
            public int start;
            public int lb;
            public int ishow;
        }
    }
}
