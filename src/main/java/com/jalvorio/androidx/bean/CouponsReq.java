/*
 * Carries five string fields that are sent together; even num is a string, not a number.
 */
package com.jalvorio.androidx.bean;

public class CouponsReq {
    public String actId;
    public String addressId;
    public String collageId;
    public String num;
    public String useRice;
}
