/*
 * Holds a result code and a list of coupons. Amounts and dates stay strings, so callers parse them
 * before any arithmetic.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CouponBean {
    public List<Data> data;
    public int code;

    public static class Data {
        public String deductPrice;
        public String usePrice;
        public int userHave;
        public String id;
        public String name;
        public String startDate;
        public String endDate;
        public String couponType;
        public boolean isLq;
    }
}
