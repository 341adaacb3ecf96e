/*
 * Reply whose Data holds user and sign-in figures plus a list of nested List entries, each with
 * four string fields.
 */
package com.jalvorio.androidx.bean;

public class SignUpShareInfoBean {

    public int code;
    public Data data;
    public String message;

    public static class Data {
        /**
         * The nested class is named List, so java.util.List must be written out in full here.
         */
        public java.util.List<List> list;
        public int miLi;
        /**
         * amount is double, while miLi, box and signDays are ints that stay 0 if unset.
         */
        public double amount;
        public String avatar;
        public int box;
        public int signDays;
        public String shareImg;
        public String userId;
        public String inviteUrl;
        public String invitecode;
        public String username;


        public static class List {
            public String getTime;
            public String img;
            public String msg;
            public String title;


        }
    }
}
