/*
 * Response holder listing content entries with text, image and link strings, several int type and
 * recommendation fields, and an ischeck boolean.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HwxbBean {


    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String picUrls;
        public String content;
        public String contentCopy;
        public String msgSteptId;
        public String recommendDesc;
        public String createTime;
        public int type;
        public int detailType;
        public String urls;
        public int homeRecommend;
        public String updateTime;
        public String tgNum;
        public String itemIds;
        public int isRecommend;
        public String platform;
        /**
         * Has no initializer, so it relies on the Java default of false.
         */
        public boolean ischeck;
    }
}
