/*
 * Holds a code, a total, a msg and a list of Data entries, each pairing a name with a list of
 * strings. Both the outer class and Data implement Serializable.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class OrderstatusListBean implements Serializable {

    public int code;
    public int total;
    public String msg;
    public List<Data> data;

    public static class Data implements Serializable{

        public String name;
        public List<String> list;
    }
}
