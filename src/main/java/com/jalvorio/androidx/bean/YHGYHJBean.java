/*
 * Holds a code, a message and a list of entries made mostly of int and String fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YHGYHJBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {

        public int achieve;
        public String agingMethod;
        public String createBy;
        public String createTime;
        public int discount;
        /**
         * effectiveDays is text, and startTime and endTime are separate strings; nothing here
         * computes one time from another.
         */
        public String effectiveDays;
        public String endTime;
        public int id;
        public int isEnable;
        /**
         * The only boolean in an entry; it reads false when never set.
         */
        public boolean isReceive;
        public String module;
        public String moduleName;
        public String name;
        public String receiveMode;
        public String remarks;
        public int showDiscountYear;
        public int sortNum;
        public int souled;
        public String startTime;
        public String updateBy;
        public String updateTime;
    }
}
