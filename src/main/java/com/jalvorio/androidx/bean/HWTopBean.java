/*
 * Response holder listing entries with an image string, an int type, a name and an int id.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HWTopBean {


    public int code;
    public String message;
    public Ext ext;
    public String msg;
    public List<Data> data;

    public static class Data {
        public String img;
        public int type;
        public String name;
        public int id;
    }

    public static class Ext {
    }
}
