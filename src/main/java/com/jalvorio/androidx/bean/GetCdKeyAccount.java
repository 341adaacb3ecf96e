/*
 * Holds a Data describing an account's amounts, with creation and update times.
 */
package com.jalvorio.androidx.bean;

public class GetCdKeyAccount {

    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public int userId;

        public int totalAmount;

        /**
         * availableAmount is a double while totalAmount and alreadyUsedAmount are ints, so 100
         * minus 40 is compared with availableAmount only after widening to double.
         */
        public double availableAmount;

        public String createTime;

        public String updateTime;

        public int alreadyUsedAmount;
    }
}
