/*
 * Holds a code, a message and a Data of totalPrice and time.
 */
package com.jalvorio.androidx.bean;

public class GetBePaidBean {
    public int code;

    public String message;

    public Data data;

    public static class Data {
        public String totalPrice;

        /**
         * time is a boxed Long, so it can be null, and auto-unboxing a null throws
         * NullPointerException.
         */
        public Long time;
    }
}
