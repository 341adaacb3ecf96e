/*
 * Response holder whose data is a list of lists, so callers index a group and then an entry. Each
 * entry has a Checked flag that starts false.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HWBottomBean {

    public int code;
    public String message;
    public Ext ext;
    public String msg;
    public List<List<Data>> data;

    public static class Data {
        public String title;
        public String type;
        public String name;
        public String img;
        public boolean Checked = false;
        public int id;
    }

    public static class Ext {
    }
}
