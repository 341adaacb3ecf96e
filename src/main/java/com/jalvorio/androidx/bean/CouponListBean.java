/*
 * Holds a result code and a Data object that groups three things: a list of coupon entries, a
 * StrictElection pair of amounts, and a CdKeyAccount balance with its tip text.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CouponListBean {
    public int code;
    public Data data;

    public static class Data {
        /**
         * Starts null, since nothing here creates the list; check it before iterating.
         */
        public List<CouponVos> couponVos;
        public StrictElection strictElection;
        public CdKeyAccount cdKeyAccount;
        public String cdKeyAccountTip;

        public static class CouponVos {
            public String discount;
            public String achieveLabel;
            public String name;
            public String startTime;
            public String endTime;
            public String restrictions;
            public String couponCode;
            public String module;
            public String id;
            public String businessLogo;
            public String statusLabel;
        }

        /**
         * Every amount and time here is a String, so callers parse them before comparing or
         * summing.
         */
        public static class CdKeyAccount {
            public String availableAmount;
            public String expireTemporaryAmount;
            public String expireTime;
            public String alreadyUsedAmount;
            public String expireAmount;
        }

        public static class StrictElection {
            public String faceAmount;
            public String useAmount;
        }
    }
}
