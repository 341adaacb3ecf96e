/*
 * Reply with code, message and msg text, a total, an empty Ext and a Data holding totalCount and
 * useCount.
 */
package com.jalvorio.androidx.bean;

public class RefreshTips {

    public int code;
    public String message;
    public String msg;
    public int total;
    public Data data;
    public Ext ext;

    public static class Ext {
    }

    public static class Data {
        public int totalCount;
        public int useCount;
    }
}
