/*
 * Reply with code, total, two message strings and a list of strings as data.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class THYYBean {

    public int code;
    public int total;
    public String msg;
    public List<String> data ;
    public String message;
}
