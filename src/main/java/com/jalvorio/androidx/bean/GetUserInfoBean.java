/*
 * Response holder for one user's phone, avatar and userName strings, wrapped in code, message and
 * msg fields.
 */
package com.jalvorio.androidx.bean;

public class GetUserInfoBean {

    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String phone;
        public String avatar;
        public String userName;
    }

    public static class Ext {
    }
}
