/*
 * Holds a status code, a message and coupon rows kept as a list of lists.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LoadCounpBean {
    public int code;

    public String msg;

    /**
     * Two levels: each inner list is one group of coupons, and either level may be null or empty.
     */
    public List<List<Data>> data;

    public static class Data {
        public String id;

        public String couponId;

        public String name;

        public String avatar;

        public int deductPrice;

        public String usePrice;

        public String startDate;

        public String endDate;

        public int statusLabel;

        /**
         * Defaults to false when absent.
         */
        public boolean select;
    }
}
