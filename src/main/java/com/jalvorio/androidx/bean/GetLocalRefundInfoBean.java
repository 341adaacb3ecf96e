package com.jalvorio.androidx.bean;

/**
 * Holds a result code, a message and one refund summary: goods and sku, goodCount and
 * refundAbleCount as ints, and refundAmount, cdKeyAmount and riceAmount as strings.
 */
public class GetLocalRefundInfoBean {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String businessName;

        public String goodName;

        public String goodImage;

        public String goodSkuName;

        public String goodSkuPrice;

        public int goodCount;

        public int refundAbleCount;

        public String refundAmount;

        public String cdKeyAmount;

        public String riceAmount;
    }
}
