/*
 * Holds a category tree of Data nodes, each with id, name, px, pid and a typed Children list.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class VideoflBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {

        public int id;
        public String name;
        public int px;
        public int pid;
        public List<Children> children;

        public static class Children {

            public int id;
            public String name;
            public int px;
            public int pid;
            /**
             * Typed Object, so deeper levels are untyped and need instanceof checks before use.
             */
            public Object children;
        }
    }
}
