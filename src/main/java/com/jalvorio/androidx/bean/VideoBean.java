/*
 * Holds a video page result: code, message, and Data with a total count and a list of entries.
 * Every class in the tree implements Serializable, but none declares serialVersionUID, so the JVM
 * derives it from the class shape and any field change stops earlier serialized forms from
 * reading.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class VideoBean implements Serializable {

    public String message;
    public int code;
    public Data data;

    public static class Data implements Serializable {

        /**
         * total is a separate count and need not equal list.size().
         */
        public int total;
        public java.util.List<List> list;

        public static class List implements Serializable {

            public String img;
            public int id;
            public int del;
            public String category;
            public String category2;
            public String categorystr;
            public String url;
            public String name;
            public long creatime;
            public String orderstr;
            public int hits;
            public int p1;
            public int p2;
            public int cc;
            public int spx;
            public boolean islike=false;
        }
    }
}
