/*
 * Response holder listing id and name entries, each with a select flag that starts false and is
 * not changed here.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetRepairType {


    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String id;
        public String name;
        public boolean select = false;

    }

    public static class Ext {
    }
}
