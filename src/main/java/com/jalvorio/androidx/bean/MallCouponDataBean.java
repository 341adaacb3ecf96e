/*
 * Holds a list of coupons as a code and DataBean entries with getter and setter pairs. Every
 * amount and flag is a primitive int or boolean, so a value never set reads as 0 or false. That
 * means no threshold, all goods, not claimed and not expired.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallCouponDataBean {

    private int code;
    /**
     * Null until setData is called; getData returns the list itself.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * The amount taken off the order, shown as it is.
         */
        private int deductPrice;
        /**
         * The order total from which the coupon applies; 0 means no threshold.
         */
        private int usePrice;
        /**
         * 0 for all goods, 1 for chosen goods, 2 for chosen categories.
         */
        private int toUse;
        /**
         * Days the coupon stays valid from the day it is claimed.
         */
        private int validity;
        /**
         * Whether the user has already claimed this coupon.
         */
        private boolean isLq;
        /**
         * 1 when the coupon has expired.
         */
        private int isdel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDeductPrice() {
            return deductPrice;
        }

        public void setDeductPrice(int deductPrice) {
            this.deductPrice = deductPrice;
        }

        /**
         * With usePrice 100 and deductPrice 10, an order must reach 100 before 10 comes off; with
         * usePrice 0 any order qualifies.
         */
        public int getUsePrice() {
            return usePrice;
        }

        public void setUsePrice(int usePrice) {
            this.usePrice = usePrice;
        }

        public int getToUse() {
            return toUse;
        }

        public void setToUse(int toUse) {
            this.toUse = toUse;
        }

        /**
         * A coupon with validity 7 stays valid for 7 days from the day it is claimed; the claim
         * date itself is not stored here.
         */
        public int getValidity() {
            return validity;
        }

        public void setValidity(int validity) {
            this.validity = validity;
        }

        /**
         * The boolean getter is named isIsLq, the field name with "is" in front, so callers must
         * use that exact name.
         */
        public boolean isIsLq() {
            return isLq;
        }

        public void setIsLq(boolean isLq) {
            this.isLq = isLq;
        }

        public int getIsdel() {
            return isdel;
        }

        public void setIsdel(int isdel) {
            this.isdel = isdel;
        }
    }
}
