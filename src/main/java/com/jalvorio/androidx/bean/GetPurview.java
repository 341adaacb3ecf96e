/*
 * Response holder for one Data record with two parallel groups of status: local and online-store,
 * each with a flag, an apply status, a result text and image urls.
 */
package com.jalvorio.androidx.bean;

public class GetPurview {


    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        public int isOnlineStore;
        public String localSmallImageUrl;
        public int localApplyStatus;
        public int isLocal;
        public String shopId;
        public String onlineStoreSmallImageUrl;
        public String localImageUrl;
        public String onlineStoreImageUrl;
        public String onlineStoreApplyResultStr;
        /**
         * The one boolean in Data; it is false when not set.
         */
        public boolean isNeedBondAmount;
        public String localApplyResultStr;
        public int onlineStoreApplyStatus;
    }

    public static class Ext {
    }
}
