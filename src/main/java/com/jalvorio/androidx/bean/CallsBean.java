/*
 * Answer whose data holds six text values, appId through sign, timeStamp included; the message may
 * come as message or msg.
 */
package com.jalvorio.androidx.bean;

public class CallsBean {
    public int code;
    public Data data;
    public String message;
    public String msg;

    public static class Data {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
