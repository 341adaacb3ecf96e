/*
 * Response holder listing category entries with int id, level and parentId plus a name string.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class JDLMBean {


    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public int id;
        public int level;
        public String name;
        public int parentId;
    }
}
