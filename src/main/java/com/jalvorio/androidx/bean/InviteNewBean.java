/*
 * Response holder listing invite records, each with title, head image, amount and award strings
 * plus int status, sub and isOrder fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class InviteNewBean {


    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String title;
        public String headImg;
        public String amount;
        public int status;
        public String award;
        public int sub;
        public String createTime;
        public int isOrder;
    }

    public static class Ext {
    }
}
