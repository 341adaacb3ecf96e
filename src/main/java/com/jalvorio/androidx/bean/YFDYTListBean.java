/*
 * Holds a code, a message and a list of entries mixing int, long, String and boolean fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YFDYTListBean {


    public int code;
    public String message;
    public List<Data> data;

    public static class Data{

        public int id;
        public String title;
        public int sourceGroupId;
        public String sourceGroupName;
        public String userHead;
        public String userName;
        public int userId;
        public String itemUrl;
        public String goodsId;
        public String videoUrl;
        public String videoPicUrl;
        public String picUrl;
        /**
         * auditTime is a long while createTime is a String, so the two need different handling
         * before any comparison.
         */
        public long auditTime;
        public String createTime;
        /**
         * Starts false on every new instance and changes only when assigned.
         */
        public boolean ischeck;
        public int status;
        public int  isSend;
        public String flowSource;


    }

}
