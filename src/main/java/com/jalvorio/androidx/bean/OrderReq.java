/*
 * Builds an order request from an address id, a coupon flag, a list of sku Data entries and a list
 * of OptionBos options. Both lists start as empty ArrayLists.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderReq implements Serializable {
    public String addressId;
    /**
     * The flag is the string "true", not a boolean, so it is compared with equals rather than used
     * as a condition.
     */
    public String couponGroup = "true";
    public List<Data> spuSkuDtoList = new ArrayList<>();
    public List<OptionBos> optionBos = new ArrayList<>();
    public static class OptionBos implements Serializable {
        public String type;
        public String couponId;
        public boolean useStatus;
    }
    public static class Data implements Serializable {
        public String num;
        public String sellerBusinessId;
        public String skuId;
        public String spuId;
        public String wxId;
        public String shearUserId;
    }
}
