/*
 * Reply whose data is a single string rather than a nested object.
 */
package com.jalvorio.androidx.bean;

public class TuanYouBean {

    public int code;
    public String data;
    public String message;
}
