/*
 * Holds nine string fields for a coupon save request, so dates, prices and counts all travel as
 * text.
 */
package com.jalvorio.androidx.bean;

public class SaveCouponReq {
    public String typeEnum;
    public String userId;
    public String name;
    public String endDate;
    public String startDate;
    public String usePrice;
    public String deductPrice;
    public String num;
    public String remk;
}
