/*
 * Response holder listing category id and name pairs, with a top-level total alongside data.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GoodsCategory {

    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public int total;
    public String msg;

    public static class Data {
        public String id;
        public String name;
    }

    public static class Ext {
    }
}
