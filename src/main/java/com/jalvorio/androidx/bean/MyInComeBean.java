/*
 * Holds income figures: a top-level code wraps one DataBean, which carries the balance and four
 * PeriodBean snapshots for today, yesterday, this month and last month. Every class is a plain
 * holder of fields with getters and setters and no logic, so values are exactly what was stored.
 * The whole tree is Serializable and declares no serialVersionUID, so the JVM derives the ID from
 * each class's shape. Adding, removing or retyping a field therefore changes it.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

/**
 * Passed whole to each income tab as a Serializable argument, so every nested class is Serializable.
 */
public class MyInComeBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * Money that can be taken out now.
         */
        private double surplus;
        /**
         * Any of the four periods is null until set, so a caller must check it before calling
         * getTotalCount() or getTotalCommission() on it.
         */
        private PeriodBean today;
        private PeriodBean yesterday;
        private PeriodBean month;
        private PeriodBean lastMonth;

        public double getSurplus() {
            return surplus;
        }

        public void setSurplus(double surplus) {
            this.surplus = surplus;
        }

        public PeriodBean getToday() {
            return today;
        }

        public void setToday(PeriodBean today) {
            this.today = today;
        }

        public PeriodBean getYesterday() {
            return yesterday;
        }

        public void setYesterday(PeriodBean yesterday) {
            this.yesterday = yesterday;
        }

        public PeriodBean getMonth() {
            return month;
        }

        public void setMonth(PeriodBean month) {
            this.month = month;
        }

        public PeriodBean getLastMonth() {
            return lastMonth;
        }

        public void setLastMonth(PeriodBean lastMonth) {
            this.lastMonth = lastMonth;
        }

        /**
         * Orders and commission of one period.
         */
        public static class PeriodBean implements Serializable {

            private int totalCount;
            /**
             * Held as a double, so sums of amounts carry binary rounding: 0.1 + 0.2 gives
             * 0.30000000000000004. Format to two decimals before showing.
             */
            private double totalCommission;

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public double getTotalCommission() {
                return totalCommission;
            }

            public void setTotalCommission(double totalCommission) {
                this.totalCommission = totalCommission;
            }
        }
    }
}
