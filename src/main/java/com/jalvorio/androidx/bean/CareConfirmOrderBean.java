/*
 * Answer with a price breakdown under data: totals and deductions, grouped coupons, and lines for
 * service items and dishes with name, count and total.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CareConfirmOrderBean {
    public int code;
    public DataDTO data;
    public String msg;

    public static class DataDTO {
        /**
         * Some amounts are doubles and others text, so totalPrice and riceTotal are read
         * differently.
         */
        public double totalPrice;
        /**
         * A list of lists: coupons come in groups, each group a list of CouponListDTO.
         */
        public List<List<CouponListDTO>> couponList;
        public String riceTotal;
        public double cdkDed;
        public String riceDed;
        public double trafficPrice;
        public String discountAmount;
        public List<ServiceItemListDTO> serviceItemList;
        public List<DishesList> dishesList;

        public static class CouponListDTO {
            public int deductPrice;
            public String usePrice;
            public String name;
            public String startDate;
            public String endDate;
            public boolean select;
            public String id;
        }

        public static class ServiceItemListDTO {
            public String name;
            public String num;
            public String allPrice;
        }

        public static class DishesList {
            public String name;
            public String num;
            public String allPrice;
        }
    }
}
