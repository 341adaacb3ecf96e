/*
 * Reply with a status code, a message and a list of push records holding ids, counts and type
 * codes, with long createTime and updateTime.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class PushMsgBean {
    public int code;
    public String message;
    public List<Data> data;

    public static class Data{
        public int id;
        public int userId;
        public int fromChannel;
        public int pushContextType;
        public int num;
        public int realNum;
        public int type;
        public long createTime;
        public long updateTime;
    }
}
