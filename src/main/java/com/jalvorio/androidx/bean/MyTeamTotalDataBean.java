/*
 * Holds team totals: an int code wraps one DataBean of five int counts with getters and setters
 * and no logic. Nothing checks that the counts agree with each other.
 */
package com.jalvorio.androidx.bean;

public class MyTeamTotalDataBean {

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

        /**
         * Members in the whole team.
         */
        private int total;
        /**
         * Fan counts for today and yesterday are stored separately, so the caller must compute any
         * day-over-day change: 12 today against 8 yesterday is a change of 4.
         */
        private int todayFans;
        private int yesterdayFans;
        /**
         * Members who have authorised Taobao.
         */
        private int authNum;
        /**
         * An unset count stays 0, so a missing value cannot be told apart from a true zero.
         */
        private int noAuthNum;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTodayFans() {
            return todayFans;
        }

        public void setTodayFans(int todayFans) {
            this.todayFans = todayFans;
        }

        public int getYesterdayFans() {
            return yesterdayFans;
        }

        public void setYesterdayFans(int yesterdayFans) {
            this.yesterdayFans = yesterdayFans;
        }

        public int getAuthNum() {
            return authNum;
        }

        public void setAuthNum(int authNum) {
            this.authNum = authNum;
        }

        public int getNoAuthNum() {
            return noAuthNum;
        }

        public void setNoAuthNum(int noAuthNum) {
            this.noAuthNum = noAuthNum;
        }
    }
}
