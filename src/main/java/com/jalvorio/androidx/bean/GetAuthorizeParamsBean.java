/*
 * Holds a code, the messages, an empty Ext and a Data with three Strings: clientId, wholeUrl and
 * redirectUri.
 */
package com.jalvorio.androidx.bean;

public class GetAuthorizeParamsBean {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public String clientId;

        public String wholeUrl;

        public String redirectUri;
    }
}
