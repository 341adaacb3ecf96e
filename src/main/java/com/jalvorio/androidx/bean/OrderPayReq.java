/*
 * Carries four string fields for an order payment and, unlike OrderReq, is not Serializable.
 */
package com.jalvorio.androidx.bean;

public class OrderPayReq {
    public String orderId;
    public String userId;
    public String payPwd;
    public String payment;
}
