/*
 * Holds a robot Q&A reply: code, two message fields, an Ext with a title and content, and a list
 * of entries whose id, title, details, image, hits and time are all strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * 机器人答疑解析
 *
 */
public class RobotExplainBean {

    public int code;
    public String message;
    public String msg;
    public Ext ext;
    public List<Data> data;

    public static class Ext {
        public String content;
        public String title;
    }

    public static class Data {
        public String details;
        public String hits;
        public String id;
        public String image;
        public String time;
        public String title;
    }
}
