/*
 * One after-sales record: Data holds its own fields beside nested parts for the process steps, the
 * label, refund lines, the ordered item, the order's address and the seller.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class AfterByOrderIdBean {
    public int code;
    public Data data;
    /**
     * The message comes under message here, not msg.
     */
    public String message;

    public static class Data {
        /**
         * Steps come in list order; showIcon and isShow are ints beside the boolean currentFlag.
         */
        public List<ProcessNodeVos> processNodeVos;
        public AfterSalesLabelVo afterSalesLabelVo;
        public long countDownTime;
        public List<RefundDetailsVos> refundDetailsVos;
        public OrdersDetail ordersDetail;
        public String id;
        public String createTime;
        public int lb;
        public String sub;
        public String remk;
        public String pictures;
        public int processStatus;
        public String rejectReason;
        public OrderVo orderVo;
        public String deliveryTime;
        /**
         * Contact and address appear twice: as three flat fields here and split into name, mobile,
         * province, city, county and addr in OrderVo.
         */
        public String contacts;
        public String phone;
        public String address;
        public Business business;

        public static class ProcessNodeVos {
            public boolean currentFlag;
            public String showTitle;
            public String nodeName;
            public int showIcon;
            public int isShow;
        }

        /**
         * Each refund line pairs a label with its amount, both as text.
         */
        public static class RefundDetailsVos {
            public String labelText;
            public String totalAmount;
        }

        public static class AfterSalesLabelVo {
            public boolean replaceProcess;
            public String labelText;
        }

        public static class Business {
            public String username;
        }

        public static class OrderVo {
            public String name;
            public String mobile;
            public String province;
            public String city;
            public String county;
            public String addr;
        }

        /**
         * Every item field, price and count included, is text.
         */
        public static class OrdersDetail {
            public String goodImage;
            public String goodName;
            public String goodSkuName;
            public String goodSkuPrice;
            public String goodCount;
        }
    }
}
