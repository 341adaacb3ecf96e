/*
 * Reply whose Data carries a channelId and a shortUrl as strings, with an empty Ext.
 */
package com.jalvorio.androidx.bean;

public class ShareJumpUrlBean {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;


    public static class Data {
        public String channelId;
        public String shortUrl;
    }

    public static class Ext {
    }
}
