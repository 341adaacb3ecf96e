/*
 * Holds one order's full detail answer: a status code, a message and a payload of order fields,
 * money amounts, the address, a status-message block, an optional group record with member
 * avatars, goods rows and parcel tracking. Most amounts are text, while DetailList carries
 * sumPrice and riceDedPrice as doubles, so totals need a parse before they can be compared with
 * row sums. Only the parcel-tracking types implement Serializable; the rest of the tree does not.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class GetNormalOrderDetailBean {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String id;

        public String externalOrderNo;

        public int status;

        public int lb;

        public String activityId;

        /**
         * A long, so a value beyond the int range still fits; it reads 0 when absent.
         */
        public long countDownTime;

        public String closeReason;

        public String createTime;

        public String payTime;

        public int paymethod;

        public String businessName;

        public String businessHead;

        public String name;

        public String mobile;

        public String province;

        public String city;

        public String county;

        public String addr;

        /**
         * These amounts are text; Double.parseDouble or new BigDecimal throws on empty text and on
         * null, so check each value before doing arithmetic.
         */
        public String totalAmount;

        public String carriagePrice;

        public String useCouponDeduction;

        public String cdKeyDedPrice;

        public String useIntegralDeduction;

        public String useCouponStrictPrice;

        public String totalPrice;

        public OrdersStatusMsgVo ordersStatusMsgVo;

        /**
         * Stays null when the answer has no such block, so read it only after a null check.
         */
        public CollageRecord collageRecord;

        public List<CollageMemberVos> collageMemberVos;

        public List<DetailList> detailList;

        public List<ExpressDataVOList> expressDataVOList;

        public static class OrdersStatusMsgVo {
            public String showTitle;

            public String labelTest;

            public boolean replaceProcess;
        }

        public static class CollageRecord {
            public int isFinish;

            public int surplusJoinNum;

            public long ts;

            public String goodId;

            public String collageGoodsId;
        }

        public static class CollageMemberVos {
            public String avatar;
        }

        public static class DetailList {
            public String id;

            public String goodId;

            public String goodSkuId;

            public String sellerBusinessId;

            public String goodName;

            public String goodImage;

            public String goodSkuName;

            public String goodSkuPrice;

            public int goodCount;

            /**
             * Doubles, unlike the text amounts on Data, so binary rounding shows when they are
             * added.
             */
            public double sumPrice;

            public double riceDedPrice;

            public String useCouponStrictPrice;

            public String remk;

            public int orderType;

            public int afterSalesStatus;

            public String afterSalesStatusLabel;
        }

        /**
         * One parcel's tracking; Serializable, since a row is handed whole to the tracking screen.
         */
        public static class ExpressDataVOList implements Serializable {
            /**
             * Result and its List rows also implement Serializable; if any type reachable from
             * here did not, writing a row out would throw NotSerializableException.
             */
            public Result result;

            public static class Result implements Serializable {
                public String expName;

                /**
                 * java.util.List is spelled out because the nested class List hides the imported
                 * name inside Result.
                 */
                public java.util.List<List> list;

                public static class List implements Serializable {
                    public String status;
                }
            }
        }
    }
}
