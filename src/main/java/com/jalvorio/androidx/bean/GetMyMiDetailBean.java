/*
 * Holds a status code and a payload listing trade rows, every value kept as text.
 */
package com.jalvorio.androidx.bean;

public class GetMyMiDetailBean {
    public int code;

    public Data data;

    public static class Data {
        /**
         * The row class is named List, so java.util.List is written in full here; a bare List
         * inside Data means the row type.
         */
        public java.util.List<List> list;

        public static class List {
            public String tradeId;

            public String remark;

            public String miLi;

            public String createTime;

            public String flag;

            public String status;
        }
    }
}
