/*
 * Response holder for one link result. Data holds link, password, deeplink and share image strings
 * plus a nested QrCode object carrying a url.
 */
package com.jalvorio.androidx.bean;

public class LiveLinkBean {


    public int code;
    public String msg;
    public String message;
    public Data data;
    public Ext ext;

    public static class Data {

        public String dy_zlink;
        public String dy_password;
        public QrCode qr_code;
        public String dy_deeplink;
        public String shareImg;

        public static class QrCode {

            public String url;
        }
    }

    public static class Ext {
    }
}
