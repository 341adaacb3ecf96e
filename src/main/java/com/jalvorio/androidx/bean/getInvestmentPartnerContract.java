/*
 * Holds a response with code, msg, message, an empty Ext and one Data pair of title and content
 * strings.
 */
package com.jalvorio.androidx.bean;

public class getInvestmentPartnerContract {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;

    public static class Ext {
    }

    public static class Data {

        public String title;
        public String content;
    }
}
