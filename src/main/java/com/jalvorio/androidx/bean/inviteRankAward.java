/*
 * Holds a response whose Data has rank, count, award and remark strings plus mySubList, a list of
 * user entries with id, name, avatar, register date and order state.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class inviteRankAward {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;

    public static class Ext {
    }

    public static class Data {

        public String rank;
        public String subCount;
        public String subTotal;
        public String award;
        public String remark;
        public List<MySubList> mySubList;

        public static class MySubList {

            public int userId;
            public String userName;
            public String headImg;
            public String registerDate;
            /**
             * isOrder is a boolean while orderStatus is an int, and the two are held
             * independently.
             */
            public boolean isOrder;
            public int orderStatus;
        }
    }
}
