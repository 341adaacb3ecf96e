/*
 * Response holder listing service entries with audit strings, a sort order and an isselect flag
 * that starts false.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetVipGoodsServiceBean {


    public int code;
    public String message;
    public String msg;
    public int total;
    public List<Data> data;

    public static class Data {
        public String name;
        public String id;
        public String remk;
        /**
         * image is the one Object-typed field here, so its contents need a type check before use.
         */
        public Object image;
        public int enableStatus;
        public String createUser;
        public String updateUser;
        public int sort;
        public String mold;
        public String createTime;
        public String updateTime;
        public boolean isselect = false;
    }
}
