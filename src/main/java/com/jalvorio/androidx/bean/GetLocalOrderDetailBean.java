package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code, a message and one local order's detail. It covers status and times, the
 * goods and its sku, price lines, buyer and shop details, a status-message part, sku rows and
 * write-off codes. status, module, isCommit, goodCount and each useStatus are ints, while amounts,
 * hours and coordinates stay strings.
 */
public class GetLocalOrderDetailBean {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String orderId;

        public int status;

        public int module;

        public int isCommit;

        /**
         * The only long here; it reads 0 when unset, so a zero count and a missing one look the
         * same.
         */
        public long countDownTime;

        public String createTime;

        public String useStartTime;

        public String useEndTime;

        public String goodName;

        public String goodImage;

        public String goodSkuName;

        public String goodSkuPrice;

        public int goodCount;

        public String allPrice;

        public String riceDedPrice;

        public String cdKeyDedPrice;

        public String sumPrice;

        public String userName;

        public String idCard;

        public String userPhone;

        public String userRemark;

        public String shopName;

        public String shopAddressStr;

        public String distance;

        public String businessHoursUp;

        public String businessHoursDown;

        /**
         * lat and lgt are strings, so parse them before any numeric use.
         */
        public String lat;

        public String lgt;

        public String mobile;

        public String businessWechat;

        public String businessQRCode;

        public OrdersStatusMsgVo ordersStatusMsgVo;

        /**
         * sku and orderWriteOffList start null, so check them before iterating.
         */
        public List<Sku> sku;

        public List<OrderWriteOffList> orderWriteOffList;

        public static class OrdersStatusMsgVo {
            public String showTitle;

            public String labelTest;

            /**
             * Reads false when unset.
             */
            public boolean replaceProcess;
        }

        public static class Sku {
            public String skuItemNames;

            public String itemInfo;
        }

        public static class OrderWriteOffList {
            public String writeOffCode;

            public String pftCodeUrl;

            public int useStatus;
        }
    }
}
