/*
 * Response holder whose Data carries a url string and a seq string.
 */
package com.jalvorio.androidx.bean;

public class GetStationListUrl {


    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String url;
        public String seq;
    }

    public static class Ext {
    }
}
