/*
 * Reply with a list of Data records. Each record mixes text, int ids and flags, two long times and
 * two booleans.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ShareList {

    public int code;
    public Ext ext;
    public String msg;
    public String message;
    public List<Data> data;

    public static class Ext {
    }

    public static class Data {
        public String goodsId;
        public String userHead;
        public String userName;
        public String title;
        public String flowSourceName;
        public String sourceGroupName;
        public String couponUrl;
        /**
         * sendTime and auditTime are long while createTime is a string, so the three times need
         * different handling.
         */
        public long sendTime;
        public int userId;
        public String createTime;
        /**
         * cleanMedia and genLink are the only boolean fields. status, isSend and the ids are ints
         * that stay 0 when not set.
         */
        public boolean cleanMedia;
        public int id;
        public int isSend;
        public int sourceGroupId;
        public int status;
        public String flowSource;
        public String plink;
        public String itemUrl;
        public String cycleSend;
        public String videoUrl;
        public String content;
        public String picUrl;
        public long auditTime;
        public String shareCountstr;
        public boolean genLink;
        public String videoPicUrl;
    }
}
