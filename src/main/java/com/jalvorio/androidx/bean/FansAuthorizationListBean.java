/*
 * Wraps a code, both message and msg strings, an empty Ext and a Data payload with three
 * authorization counts and a list of authorized users.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class FansAuthorizationListBean {
    public int code;

    public String message;

    public String msg;

    public Data data;

    public Ext ext;

    /**
     * The three counts are plain ints that default to 0; the class computes no relation between
     * them.
     */
    public static class Data {
        public int alreadyAuthorizationNum;

        public int surplusAuthorizationNum;

        public int maxAuthorizationNum;

        public List<FansAuthorizationListVOList> fansAuthorizationListVOList;

        public static class FansAuthorizationListVOList {
            public int userId;

            public String userName;

            public String avatar;

            public String authorizationTime;
        }
    }

    public static class Ext {

    }
}
