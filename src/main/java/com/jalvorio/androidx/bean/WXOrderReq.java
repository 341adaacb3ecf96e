/*
 * Carries order request values as public strings, all null until set; being Serializable, an
 * instance can go wherever Java serialization is required.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class WXOrderReq implements Serializable {

    public String userId;
    public String remark;
    public String appointTime;
    public String mobile;
    public String orderId;

    public String couponId;

    public String riceDed;

    public String addressId;

}
