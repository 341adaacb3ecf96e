/*
 * Holds a result with code, message, msg, an empty Ext and one Data payload that lists video
 * entries.
 */
package com.jalvorio.androidx.bean;

public class UserVideoList {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Data {

        public String user;
        /**
         * Inside Data, the simple name List means the nested class below, so java.util.List must
         * be written in full.
         */
        public java.util.List<List> list;

        public static class List {
            public String category;
            public String category2;
            public String content;
            public String creatime;
            public int examineStatus;
            public String hits;
            public int id;
            public String img;
            public String url;
        }
    }

    public static class Ext {
    }
}
