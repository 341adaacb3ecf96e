/*
 * Holds a code, a message and tabs, each with a name, a text count, an int type and a select flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CommentTabBean {
    public int code;
    public List<Data> data;
    public String msg;

    public static class Data {
        public boolean isselect;
        public String name;
        public String count;
        public int type;
    }
}
