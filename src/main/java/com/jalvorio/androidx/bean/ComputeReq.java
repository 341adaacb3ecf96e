/*
 * Builds a request from an orderConfirmResult of text amounts and a list of option entries, each
 * with a type, a coupon id and a useStatus flag.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class ComputeReq {
    /**
     * Starts as an empty object, so the caller fills its fields before the request is serialized.
     */
    public OrderConfirmResult orderConfirmResult = new OrderConfirmResult();
    /**
     * Starts as an empty list that the caller adds to.
     */
    public List<OptionBos> optionBos = new ArrayList<>();

    public static class OptionBos {
        public String type;
        public String couponId;
        public boolean useStatus;
    }

    /**
     * Shares field names such as payTotalAmount and showOpenMemberLabel with ComputeBean.Data, but
     * every value here is a String, so numbers and booleans must be turned into text.
     */
    public static class OrderConfirmResult {
        public String faceAmount;
        public String ordinaryThreshold;
        public String totalAmount;
        public String freightAmount;
        public String strictThreshold;
        public String payTotalAmount;
        public String showOpenMemberLabel;
        public String cdKeyDeductMaxAmount;
        public String cdKeyThreshold;
        public String rechargeVipPrice;
    }
}
