/*
 * Response holder for one Data object with share and logo strings and a userSub flag that is false
 * when not set.
 */
package com.jalvorio.androidx.bean;

public class GetShareImg {

    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String share;
        public String logo;
        public boolean userSub;
    }

    public static class Ext {
    }
}
