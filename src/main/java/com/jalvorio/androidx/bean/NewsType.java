/*
 * Holds a msg, a code, a message, an empty Ext and a list of Data records. Each record has an int
 * id and view count, plus string fields for title, times, type, images, links and content.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class NewsType {

    public String msg;
    public int code;
    public String message;
    public Ext ext;
    public List<Data> data;

    public static class Ext {
    }

    public static class Data {

        public int id;
        public String newsTitle;
        public String newsCreateTime;
        public String newsType;
        public String picUrl;
        /**
         * contenthtml and newsContent are separate strings, and nothing here keeps them in step.
         */
        public String contenthtml;
        public String createUser;
        public String newsContent;
        public String image;
        public String type;
        public String linkUrl;
        public int views;
    }
}
