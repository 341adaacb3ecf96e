/*
 * Reply with a list of Data records. Each record holds an int id and status, text name, shareTitle
 * and descri, and six image strings, img and img1 through img5.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ShareTab {

    public int code;
    public List<Data> data;
    public Ext ext;
    public String message;
    public String msg;


    public static class Data {
        public String img1;
        public String img2;
        public String img3;
        public int id;
        public String descri;
        public String img5;
        public String img4;
        public String shareTitle;
        public int status;
        public String img;
        public String name;
    }

    public static class Ext {
    }
}
