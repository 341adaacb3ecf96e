/*
 * Holds a code, a message and a plain list of label strings, null until set.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CareLabelBean {
    public int code;
    public List<String> data;
    public String message;
}
