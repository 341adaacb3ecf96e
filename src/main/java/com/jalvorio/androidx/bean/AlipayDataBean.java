/*
 * Answer whose data is one string, read through getCode, getData and getMsg; message is a public
 * field beside msg with no accessor.
 */
package com.jalvorio.androidx.bean;

public class AlipayDataBean {
    private int code;
    private String data;
    private String msg;
    public String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
