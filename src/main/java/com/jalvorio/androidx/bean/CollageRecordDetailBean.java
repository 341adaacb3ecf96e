/*
 * Holds a code and a list of records, each with an avatar, a creator name, a count kept as text,
 * an id and a long ts.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CollageRecordDetailBean {
    public int code;
    public Data data;

    public static class Data {
        public List<Records> records;

        public static class Records {
            public String avatarUrl;
            public String createName;
            public String surplusJoinNum;
            public String id;
            public long ts;
        }
    }
}
