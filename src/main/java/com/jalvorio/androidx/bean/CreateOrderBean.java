/*
 * Holds a result code, a message and a Data object whose only field is sendUrl.
 */
package com.jalvorio.androidx.bean;

public class CreateOrderBean {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String sendUrl;
    }
}
