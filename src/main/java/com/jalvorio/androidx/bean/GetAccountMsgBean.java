/*
 * Holds a code, msg, message, an empty Ext and a Data with a havePayPwd flag and the balance as a
 * String.
 */
package com.jalvorio.androidx.bean;

public class GetAccountMsgBean {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public boolean havePayPwd;

        public String balance;
    }
}
