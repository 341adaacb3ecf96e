/*
 * Holds a code, a message and a Data object that nests a Datas object with two strings, alongside
 * a long and a message.
 */
package com.jalvorio.androidx.bean;

public class YFDQRCodeBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {

        public Datas data;
        public long downTime;
        public String msg;

        public static class Datas {

            public String wId;
            public String qrCodeUrl;
        }
    }
}
