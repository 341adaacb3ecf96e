/*
 * Holds a result code, a message and a Data object with a single cardNum string.
 */
package com.jalvorio.androidx.bean;

public class DFBeasBean {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String cardNum;
    }
}
