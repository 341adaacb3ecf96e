/*
 * Holds a link reply as public fields only: code plus a data object with a name, a web link, a QR
 * code value and a nested mini program page path.
 */
package com.jalvorio.androidx.bean;

public class MeiTuanBean {

    public int code;
    public Data data;

    public static class Data {

        public String name;
        /**
         * Page opened in the WebView when the Meituan app is installed.
         */
        public String h5_link;
        /**
         * Mini program QR code used for the poster.
         */
        public String mini_qrcode;
        /**
         * Null when the reply has no mini program part, so check it before reading page_url.
         */
        public Wx_app wx_app;

        public static class Wx_app {

            /**
             * Path of the mini program page.
             */
            public String page_url;
        }
    }
}
