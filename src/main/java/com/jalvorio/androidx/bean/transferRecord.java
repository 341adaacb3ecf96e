package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a response whose Data has received and sent amount totals plus a detailList of entries
 * with time, phone, avatar, name, amount and type label.
 */
public class transferRecord {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;

    public static class Ext {
    }

    public static class Data {

        public String receiveTransferAccountsAmount;
        public String transferAccountsAmount;
        public List<DetailList> detailList;

        public static class DetailList {

            public String createTime;
            public String phone;
            public String avatar;
            public String userName;
            /**
             * Amounts are strings, so parse them before summing.
             */
            public String amount;
            public String transferTypeStr;
        }
    }
}
