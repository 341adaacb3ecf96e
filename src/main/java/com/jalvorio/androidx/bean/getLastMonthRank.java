/*
 * Holds a response whose Data carries remark and background strings, one My entry and a Rank list,
 * so a single standing is kept apart from the ranked entries.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class getLastMonthRank {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;

    public static class Ext {
    }

    public static class Data {

        public String remark;
        public String background;
        public My my;
        public List<Rank> rank;

        public static class Rank {

            /**
             * Counts such as orderCount, numerical and subCount are strings and must be parsed
             * before a numeric sort.
             */
            public String orderCount;
            public String userId;
            public String headImg;
            public String numerical;
            public String userName;
            public String subCount;
        }

        public static class My {

            public String headImg;
            public String rank;
            public String userName;
            public String subCount;
            public String award;
            public String remark;
        }
    }
}
