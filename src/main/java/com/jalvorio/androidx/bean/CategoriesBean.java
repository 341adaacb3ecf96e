/*
 * Holds a code, a message and a list of name and id pairs.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CategoriesBean {
    public int code;
    public List<Data> data;
    public String msg;

    public static class Data {
        public String name;
        public String id;
    }
}
