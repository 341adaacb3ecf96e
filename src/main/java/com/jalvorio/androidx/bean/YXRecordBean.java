/*
 * Holds a code, a message and a list of records; amount, status, transferType and the ids are ints
 * that read 0 when unset, and the times stay as strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YXRecordBean {

    public int code;
    public String message;
    public List<Data> data;


    public static class Data {

        public int amount;
        public int status;
        public String remarks;
        public String createBy;
        public String updateTime;
        public int id;
        public int userId;
        public int transferType;
        public String createTime;
        public String updateBy;
    }
}
