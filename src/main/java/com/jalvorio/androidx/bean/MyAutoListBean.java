/*
 * Holds a result with a numeric code, two message strings, an empty Ext and one Data object. Data
 * carries summary amounts as strings and a list of per-entry Datas records.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MyAutoListBean {
    public int code;
    public String msg;
    public Data data;
    public String message;
    public Ext ext;

    public static class Ext {
    }

    public static class Data {
        public String monthPay;
        public String tips;
        public String remark;
        public String discountMoney;
        public String monthRecharge;
        public String balance;
        /**
         * In each Datas element, amount is an int but dedAmount and cdkDed are strings, so adding
         * those string fields across entries means parsing them first.
         */
        public List<Datas> data;

        public static class Datas {
            public int id;
            public int userId;
            public String accountNo;
            public int status;
            public int amount;
            public String dedAmount;
            public String cdkDed;
            public String createTime;
            public String updateTime;
            public String monthDay;
            public int type;
        }
    }
}
