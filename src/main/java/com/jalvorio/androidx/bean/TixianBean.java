/*
 * Serializable reply whose Data is one record with int ids and status codes, a double applyPrice,
 * and string times and account fields.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class TixianBean implements Serializable {

    public int code;
    public Data data;
    public String message;

    public static class Data {

        public String transDate;
        public String rowMtime;
        public String orderId;
        /**
         * applyStatus and applyType are ints that stay 0 when unset, so 0 cannot be told apart
         * from a missing value.
         */
        public int applyStatus;
        public double applyPrice;
        public String rowCtime;
        public String name;
        public String applyTime;
        public int userId;
        public int applyType;
        public String account;
        public String payFundOrderId;
        public String phone;
        public int id;
    }
}
