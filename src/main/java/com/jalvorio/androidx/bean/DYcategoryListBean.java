/*
 * Holds a result code, a message and a list of categories, each an int cat_id with its cat_name.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class DYcategoryListBean {
    public int code;

    public String msg;

    public List<Data> data;

    public static class Data {
        public int cat_id;

        public String cat_name;
    }
}
