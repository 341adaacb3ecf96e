/*
 * Holds a response with the counts of a user's orders by state: a status code and one DataBean
 * with five counts. Callers read it as a plain getter chain, getData() then getNum0() and so on,
 * with no checks or derived values.
 */
package com.jalvorio.androidx.bean;

public class UserOrderTipBean {

    /**
     * Status code sent with the counts; nothing in these classes gives it a meaning or checks it.
     */
    private int code;
    /**
     * Stays null until set, and getData() returns it as is, so callers check it before reading
     * counts.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Numbers of orders in each state, shown as badges on the user page.
     */
    public static class DataBean {

        /**
         * Waiting for payment.
         */
        private int num0;
        /**
         * Waiting for delivery.
         */
        private int num1;
        /**
         * Waiting for receipt.
         */
        private int num2;
        /**
         * Waiting for a review.
         */
        private int num100;
        /**
         * Open service (after-sales) orders.
         */
        private int num;

        /**
         * Every count is a plain int, so a count that was never set reads 0.
         */
        public int getNum0() {
            return num0;
        }

        public void setNum0(int num0) {
            this.num0 = num0;
        }

        public int getNum1() {
            return num1;
        }

        public void setNum1(int num1) {
            this.num1 = num1;
        }

        public int getNum2() {
            return num2;
        }

        public void setNum2(int num2) {
            this.num2 = num2;
        }

        public int getNum100() {
            return num100;
        }

        public void setNum100(int num100) {
            this.num100 = num100;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
