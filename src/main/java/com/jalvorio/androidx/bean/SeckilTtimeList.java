/*
 * Reply with a list of Data records plus an int total. Several Data fields are typed Object, so
 * their values come back untyped and need a type check or cast before use.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SeckilTtimeList {

    public int code;
    public List<Data> data;
    public Ext ext;
    public String message;
    public String msg;
    public int total;


    public static class Data {
        public String businessId;
        public String gtime;
        public Object timeSessions;
        public String id;
        public List<?> actList;
        public Object isBuy;
        public int enabled;
        public String etime;
        public Object haveInHandFlag;
        public Object ts;
        public String createTime;


    }

    public static class Ext {

    }
}
