package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a response listing Data entries of code and name. Data.code is a String, separate from the
 * outer int code.
 */
public class skuPlatform {

    public int code;
    public int total;
    public String msg;
    public Ext ext;
    public String message;
    public List<Data> data;

    public static class Ext {
    }

    public static class Data {

        public String code;
        public String name;
    }
}
