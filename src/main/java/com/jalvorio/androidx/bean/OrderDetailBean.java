/*
 * Holds a msg, a code, a total and one Data order record with buyer address, payment, delivery and
 * status fields. It also has two lists: goodsList for line items and recordList for titled
 * records. Money values are doubles, counters and flags are ints, and many fields are typed Object
 * and need an instanceof check before use.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class OrderDetailBean {

    public String msg;
    public int code;
    public Data data;
    public int total;

    public static class Data {

        public String id;
        public String externalOrderNo;
        public String externalTransactionNo;
        public int paymethod;
        public Object goodName;
        /**
         * The money fields are doubles, so their sums carry binary rounding. goodCount beside them
         * is Object, so multiplying unitPrice by it needs a type check first.
         */
        public double totalPrice;
        public String businessId;
        public Object delivery;
        public Object deliveryName;
        public Object deliveryNo;
        public int status;
        public Object deliverySate;
        public Object expressId;
        public Object remk;
        public Object message;
        public String memberId;
        public Object refAmount;
        public Object cancelTime;
        public Object afterState;
        public Object actId;
        public Object afterLb;
        public Object endTime;
        public Object inviteId;
        public Object useCouponid;
        public Object sign;
        public Object ordersAfter;
        public Object after;
        public Object goodCount;
        public double unitPrice;
        public Object memberAvatar;
        public String bank;
        public Object sendTime;
        public String name;
        public Object attach;
        public Object typeVal;
        public String mobile;
        public String province;
        public String addr;
        public String city;
        public String county;
        public Object expressName;
        public Object expressOdd;
        /**
         * sumCount is an int while goodCount is Object. Each GoodsList entry has its own int
         * goodCount: for example, entries of 2 and 3 add up to 5.
         */
        public int sumCount;
        public Object openId;
        public Object deliveryCnts;
        public Object afterOrderId;
        public String phone;
        public Object memberName;
        public Object afterDate;
        public double totalCbPrice;
        public Object skuName;
        public String createTime;
        public Object skuId;
        public Object deliveryNoEx;
        public Object expressIdEx;
        public Object costPrice;
        public Object deliveryNameEx;
        public int useIntegral;
        public String payTime;
        public Object expressCode;
        public int iscommit;
        public int lb;
        public int isshow;
        public int useCouponDeduction;
        public int useIntegralDeduction;
        public double totalCommission;
        public Object bankName;
        public int platform;
        /**
         * Each GoodsList entry carries its own businessId and businessName, so a line item can
         * name a different business from this order-level one.
         */
        public String businessName;
        public List<GoodsList> goodsList;
        public List<RecordList> recordList;

        public static class GoodsList {

            public String id;
            public String ordersId;
            public String goodId;
            public String goodName;
            public String goodSkuId;
            public String goodSkuName;
            public String goodImage;
            public int goodCount;
            public double goodSkuPrice;
            public double goodSkuCostPrice;
            /**
             * Nothing here derives sumPrice from goodSkuPrice and goodCount, so changing goodCount
             * leaves sumPrice as it was.
             */
            public double sumPrice;
            public double sumCostPrice;
            public String businessId;
            public String businessName;
            public String createTime;
        }

        public static class RecordList {

            public String id;
            public String ordersId;
            public Object targetId;
            public String createTime;
            public String title;
            public String code;
            /**
             * data is Object, so each record's payload type is decided at runtime.
             */
            public Object data;
            public String remk;
        }
    }
}
