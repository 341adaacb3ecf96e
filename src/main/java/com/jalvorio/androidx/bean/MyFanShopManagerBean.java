/*
 * Holds a code, two message strings, an empty Ext and a list of Data entries. Each entry has its
 * own user fields and a nested list of groups records.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MyFanShopManagerBean {

    public int code;
    public String msg;
    public String message;
    public Ext ext;
    public List<Data> data;
    public static class Ext {
    }

    public static class Data {

        public int userId;
        public String nickName;
        public String avatar;
        /**
         * The field and its element type share the name groups; Java keeps type and field names in
         * separate namespaces, so both resolve.
         */
        public List<groups> groups;
        public static class groups {

            public int userId;
            public String nickName;
            public String memberCount;
            public String orderCount;
            public String smallHeadImgUrl;
        }
    }
}
