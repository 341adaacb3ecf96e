/*
 * Reply with a list of Data records, each holding a moduleName and a module string, plus an empty
 * Ext.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class TypeList {

    public int code;
    public List<Data> data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Ext {
    }

    public static class Data {

        public String moduleName;
        public String module;
    }
}
