/*
 * Holds a status code, a message and a single Data record with account, name, user, phone and card
 * fields, plus a long updateTime.
 */
package com.jalvorio.androidx.bean;

public class ZFBBindBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {

        public int id;
        public String aliAccount;
        public String realName;
        public int userId;
        public String phone;
        public String card;
        public long updateTime;
    }
}
