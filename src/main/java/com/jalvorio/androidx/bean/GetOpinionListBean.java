/*
 * Holds a paged list of opinion entries as plain public fields with no logic. The status fields
 * (code, message, msg, ext) wrap Data, whose paging counters describe the list it carries.
 */
package com.jalvorio.androidx.bean;

public class GetOpinionListBean {

    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        public int total;
        public int size;
        public int startRow;
        public int pageNum;
        public int pageSize;
        /**
         * Inside Data, the simple name List resolves to the nested class below, so the collection
         * type has to be spelled java.util.List.
         */
        public java.util.List<List> list;

        public static class List {
            public String imgs;
            public String chefLevel;
            public String serviceItem;
            public String dishLevel;
            public String isAnonymous;
            public String content;
            public String createDate;
            public String avatar;
            public String video;
            public String username;
            public String opinionLabel;
        }
    }

    public static class Ext {
    }
}
