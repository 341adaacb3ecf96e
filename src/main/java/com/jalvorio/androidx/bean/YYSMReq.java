/*
 * Carries request values as public strings, all null until set, and implements Serializable so
 * instances can be serialized whole.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class YYSMReq implements Serializable {

    public String id;
    public String contacts;
    public String phone;
    public String address;
    public String deliveryTime;
    public String deliveryStartTime;
    public String deliveryEndTime;

}
