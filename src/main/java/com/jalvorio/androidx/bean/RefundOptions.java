/*
 * Reply whose data is a plain list of strings, plus code, messages, total and an empty Ext.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class RefundOptions {
    public int code;
    public String message;
    public String msg;
    public int total;
    public Ext ext;
    public List<String> data;

    public static class Ext{

    }
}
