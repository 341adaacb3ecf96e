/*
 * A seller's figures in today and total pairs for goods, orders, visits and amount, each held as
 * text.
 */
package com.jalvorio.androidx.bean;

public class BusinessInfoBean {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String todayCountGoods;
        public String todayCountOrder;
        public String todayCountVisit;
        public String todaySumAmount;
        public String totalCountGoods;
        public String totalCountOrder;
        public String totalCountVisit;
        public String totalSumAmount;
    }
}
