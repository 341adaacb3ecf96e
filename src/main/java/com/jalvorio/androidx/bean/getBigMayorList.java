/*
 * Holds a response with code, msg, message, an empty Ext and a list of Data pairs of shopId and
 * userName.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class getBigMayorList {

    public int code;
    public String msg;
    public Ext ext;
    public String message;
    public List<Data> data;

    public static class Ext {
    }

    public static class Data {

        public String shopId;
        public String userName;
    }
}
