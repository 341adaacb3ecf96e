/*
 * Models one order view made of three parts: Goods describes the product, Order the purchase
 * record, and Detail a nested status envelope with its own code, message and list of card entries.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HWOrderBean {
    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        public Goods goods;
        public Detail detail;
        public Order order;
        /**
         * isPay and payType are strings, so compare them as text, not as numbers.
         */
        public String isPay;
        public String payType;

        /**
         * Has the same fields as HWListBean.Data except the ischecked flag, plus
         * qualityGuaranteeperiod. The two are separate types, so one cannot be assigned to the
         * other.
         */
        public static class Goods {
            public String productNo;
            public String productName;
            public String officialPrice;
            public String price;
            public int id;
            public int cardType;
            public String typeName;
            public String imgUrl;
            public String useExplain;
            public String tips;
            public int sellStatus;
            public int stockNum;
            public int dayNum;
            public int rechargeType;
            public String qualityGuaranteeperiod;
        }

        public static class Detail {
            /**
             * Distinct from the outer code and message of HWOrderBean; the two pairs can hold
             * different values.
             */
            public int code;
            public String message;
            /**
             * Null when not populated; each entry holds card number, password, link and related
             * ids as strings, with cardType as an int.
             */
            public List<Datas> data;

            public static class Datas {
                public String orderNo;
                public String outTradeNo;
                public String productNo;
                public String cardNo;
                public String cardPwd;
                public int cardType;
                public String uniqueCode;
                public String linkUrl;
                public String createTime;
            }
        }

        public static class Order {
            public String id;
            public String orderId;
            public String createTime;
            public String userId;
            public String productName;
            public String payAmount;
            public String payTime;
            public String productImg;
            public String thirdPartyResult;
            /**
             * orderStatus and rechargeType are ints, while payAmount and the times are strings.
             */
            public int orderStatus;
            public String productNo;
            public int productCount;
            public String thirdPartyOrderNo;
            public String rechargeNumber;
            public int rechargeType;
            public String tkStatusStr;
        }
    }

    public static class Ext {
    }
}
