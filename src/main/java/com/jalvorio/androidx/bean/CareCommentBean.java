/*
 * Answer with only a code and msg.
 */
package com.jalvorio.androidx.bean;

public class CareCommentBean {
    public String msg;
    public int code;
}
