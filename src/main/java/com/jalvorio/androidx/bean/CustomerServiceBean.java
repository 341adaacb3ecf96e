/*
 * Carries both msg and message next to the code, plus an Ext object with no fields; the contact
 * details sit in Data.
 */
package com.jalvorio.androidx.bean;

/**
 * The platform's customer service contact: a WeChat QR code image, a WeChat id and a phone
 * number.
 */
public class CustomerServiceBean {
    public int code;
    public String msg;
    public String message;
    public Data data;
    public Ext ext;

    public static class Data {
        public String qrCode;
        public String wechat;
        public String phone;
    }

    public static class Ext {
    }
}
