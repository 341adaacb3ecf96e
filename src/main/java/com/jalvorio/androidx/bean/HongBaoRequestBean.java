/*
 * Holds a status code and a payload of two ints, status and money, behind getters and setters.
 */
package com.jalvorio.androidx.bean;

public class HongBaoRequestBean {
    private int code;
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

    public static class DataBean {
        private int status;
        /**
         * An int, so a fractional amount can't be stored; an absent value reads 0, the same as a
         * zero amount.
         */
        private int money;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored int unchanged; nothing here checks its range.
         */
        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
