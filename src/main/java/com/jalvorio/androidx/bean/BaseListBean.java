/*
 * Unlike BaseBean there is no message field, only msg.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * An API answer whose data is a list of strings (such as preset remarks): a status code (200 on
 * success), a message and the list.
 */
public class BaseListBean {
    public int code;
    public String msg;
    public List<String> data;
}
