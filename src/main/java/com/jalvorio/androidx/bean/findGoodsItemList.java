/*
 * Holds a response with code, total, msg, message, an empty Ext and a list of Data entries. Each
 * entry is a node with a parent id, level, sort and link fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class findGoodsItemList {

    public int code;
    public int total;
    public String msg;
    public Ext ext;
    public String message;
    public List<Data> data;

    public static class Ext {
    }

    public static class Data {

        public String id;
        public String pid;
        public String name;
        public String simpleName;
        public String image;
        public String linkUrl;
        public String linkName;
        public int level;
        public int sort;
        public boolean operateAuth;
        public int enableStatus;
        public int categoriesType;
        public String createUser;
        public String createTime;
        /**
         * These fields are typed Object and goods is List<?>, so callers must check the runtime
         * type before use.
         */
        public Object updateTime;
        public Object updateUser;
        public Object linkImage;
        public Object businessId;
        public List<?> goods;
    }
}
