/*
 * Reply with a list of Data records, each an order with address and express fields and a nested
 * TurntablePrize.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class TurntableOrderBean {

    public int code;
    public List<Data> data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Ext {
    }

    public static class Data {
        /**
         * orderId is a long while id and userId are ints, so copying orderId into an int may
         * overflow.
         */
        public long orderId;
        public String expressWriteTime;
        public int userId;
        public String expressName;
        public String expressNumber;
        public int id;
        public int status;
        public String addressWriteTime;
        public String addressStr;
        public TurntablePrize turntablePrize;

        public static class TurntablePrize {
            public String couponId;
            /**
             * drawOddsReal and drawOddsShow are separate strings; this class keeps both without
             * relating them.
             */
            public String drawOddsReal;
            public String drawOddsShow;
            public int isDelete;
            public int id;
            /**
             * A long here, whereas the write times in Data are strings.
             */
            public long createTime;
            public String title;
            public String img;
            public String price;
            public String type;

        }
    }
}
