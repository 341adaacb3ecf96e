/*
 * Holds a response code, two message strings, an empty Ext object and a Data object with one image
 * URL.
 */
package com.jalvorio.androidx.bean;

public class WMFXBean {

    public String msg;
    public String message;
    public Ext ext;
    public int code;
    public Data data;

    public static class Ext {
    }

    public static class Data {

        public String imgUrl;
    }
}
