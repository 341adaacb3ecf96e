/*
 * Reply listing time slots, each with date and time labels, start and end strings and a canChoose
 * flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * 美食时间
 */
public class SMSJBean {
    public int code;
    public String message;
    public int total;
    public String msg;
    public List<Data> data;
    public static class Data{
        public boolean canChoose;
        public String dateStr;
        public String timeStr;
        public String startTime;
        public String endTime;

    }
}
