/*
 * Response holder for a two-level parameter tree: each Data entry has a list of Children, and a
 * top-level total sits beside data.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetVipGoodsParamBean {


    public int code;
    public String message;
    public String msg;
    public int total;
    public List<Data> data;

    public static class Data {
        public String name;
        public String id;
        public List<Children> children;
        /**
         * Object-typed fields carry no type information, so callers must check the runtime type
         * before casting.
         */
        public Object pid;
        public Object image;
        public int enableStatus;
        public int level;
        public String createUser;
        public String createTime;
        public Object updateUser;
        public Object updateTime;
        public int sort;

        public static class Children {
            public String name;
            public String id;
            public String pid;
            public Object children;
            public Object image;
            public Object enableStatus;
            public Object level;
            public Object createUser;
            public Object createTime;
            public Object updateUser;
            public Object updateTime;
            public Object sort;
            /**
             * Selection flag on each child; it is false on creation and is not changed in this
             * class.
             */
            public boolean isselect = false;
        }
    }
}
