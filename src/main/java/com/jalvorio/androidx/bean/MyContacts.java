/*
 * Wraps a code, a total count, two message strings, an Ext holding one image string, and a list of
 * contact-style Data records.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MyContacts {
    public int code;
    public int total;
    public String msg;
    public String message;
    public Ext ext;
    public List<Data> data;
    public static class Ext {
        public String shareMinAppImage;
    }
    public static class Data {
        /**
         * Starts false on every new instance, so a fresh list has nothing selected until code sets
         * it.
         */
        public boolean isselect = false;
        public String id;
        public String name;
        public String mobile;
        public String idCard;
    }
}
