/*
 * Holds a Data of fan counts by level and income figures for today, yesterday, this month and last
 * month. All of them are Strings, so any totals need parsing first.
 */
package com.jalvorio.androidx.bean;

public class GetCityIncomeData {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public String partnerFansCount;

        public String bigMayorFansCount;

        public String familyFansCount;

        public String lastMonthIncome;

        public String thisMonthIncome;

        public String memberFansCount;

        public String yesterdayIncome;

        public String mayorFansCount;

        public String todayIncome;
    }
}
