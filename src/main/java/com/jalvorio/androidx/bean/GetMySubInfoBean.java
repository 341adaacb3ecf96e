/*
 * Holds a status code, a message and a payload with an order count plus a list of user rows.
 */
package com.jalvorio.androidx.bean;

public class GetMySubInfoBean {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public int orderCount;

        /**
         * Spelled java.util.List because the nested row class List hides the imported name inside
         * Data.
         */
        public java.util.List<List> list;

        public static class List {
            public String userName;

            public String headImg;

            public String registerDate;

            public boolean isOrder;
        }
    }
}
