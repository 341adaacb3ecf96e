/*
 * Holds an int code and a list of goods coupons. status, couponPrice, couponConditions and the
 * coupon times are all strings, so callers parse them before use.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class DJYHBean {
    public int code;

    public List<Data> data;

    public static class Data {
        public String goodsId;

        public String title;

        public String mainPic;

        public String shopLogo;

        public String status;

        public String couponPrice;

        public String couponConditions;

        public String couponStartTime;

        public String couponEndTime;
    }
}
