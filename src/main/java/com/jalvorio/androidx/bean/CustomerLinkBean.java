/*
 * Holds a result code, a message and data as a plain string, not an object.
 */
package com.jalvorio.androidx.bean;

public class CustomerLinkBean {
    public int code;
    public String data;
    public String message;
}
