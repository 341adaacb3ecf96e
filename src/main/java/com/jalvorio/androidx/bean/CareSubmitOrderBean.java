/*
 * Holds a code, a message and data with a double totalPrice and an orderId.
 */
package com.jalvorio.androidx.bean;

public class CareSubmitOrderBean {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public double totalPrice;
        public String orderId;
    }
}
