/*
 * Holds a code, two message strings, an empty Ext and one Data page. Data's int counters describe
 * paging, and its list holds Lists records whose fields are all strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class OpinionListBean {

    public int code;
    public String msg;
    public String message;
    public Ext ext;
    public Data data;

    public static class Ext {
    }

    public static class Data {

        /**
         * The five paging counters are primitive ints, so any that is never set stays 0 rather
         * than null.
         */
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int total;
        public List<Lists> list;

        public static class Lists {

            public String id;
            public String createDate;
            public String createUser;
            public String delFlag;
            public String orderId;
            public String chef;
            public String content;
            public String title;
            public String imgs;
            public String video;
            public String username;
            public String userId;
            /**
             * isAnonymous, dishLevel and chefLevel are strings, so flag and level checks compare
             * or parse text rather than test numbers.
             */
            public String isAnonymous;
            public String dishLevel;
            public String chefLevel;
            public String avatar;
        }
    }
}
