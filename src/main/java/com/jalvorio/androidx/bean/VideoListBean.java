/*
 * Holds a result with code, message, msg, an empty Ext and a list of Data video records.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class VideoListBean {

    public int code;
    public Ext ext;
    public String message;
    public String msg;
    public List<Data> data;

    public static class Ext {
    }

    public static class Data {

        public String category;
        public String category2;
        /**
         * creatime and createTimeStamp are both Strings set separately, so nothing keeps them
         * consistent.
         */
        public String creatime;
        public String duration;
        public String hits;
        public String img;
        public String bigTypeName;
        public String name;
        public String smallTypeName;
        public String url;
        public String userId;
        public String createTimeStamp;

        public int del;
        public int examineStatus;
        public int id;
        public int spx;
    }
}
