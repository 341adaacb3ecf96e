/*
 * Holds a confirmation payload: chef name and photo, service items and dishes, distance, prices
 * and deductions, ids and coupons.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ConfirmMoveOrder {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String chefPhoto;
        public String chefName;
        public List<ServiceItemList> serviceItemList;
        public double belowLimitDistance;
        public double distance;
        public String trafficPrice;
        public List<DishesList> dishesList;
        public String cdkDed;
        public String couponDed;
        public int riceTotal;
        public String riceDed;
        /**
         * couponList is a list of lists, so coupons come in groups and reaching one takes two
         * indexes, as in couponList.get(0).get(1).
         */
        public List<List<CouponList>> couponList;
        public String aboutPayment;
        public String totalPrice;
        public String discountAmount;
        public String orderId;
        public String id;
        public String chefId;

        public static class DishesList {
            public String name;
            public String num;
            public String allPrice;
        }

        public static class CouponList {
            public String deductPrice;
            public String usePrice;
            public String name;
            public String startDate;
            public String endDate;
            public String id;
            /**
             * select defaults to false and is the only field of a coupon that is not text, so
             * whether a coupon is picked is kept on the object itself.
             */
            public boolean select;
        }

        public static class ServiceItemList {
            public String name;
            public String allPrice;
            public String duration;
        }
    }
}
