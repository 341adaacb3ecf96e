/*
 * Holds a code, msg, message, an empty Ext and a list of entries, each with int type, id and state
 * plus image and chefPhoto Strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetAllTypeBean {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public List<Data> data;

    public static class Ext {

    }

    public static class Data {
        public int type;

        public String chefPhoto;

        public int id;

        public String image;
        public int state;
    }
}
