/*
 * Carries a code, msg, total and a list of Data entries; only id and expName are Strings, and the
 * rest are Object, so they accept any value type.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class EXPBean {
    public int code;

    public String msg;

    public int total;

    public List<Data> data;

    public static class Data {
        public String id;

        public String expName;

        public Object imgUrl;

        public Object simpleName;

        public Object note;

        public Object url;

        public Object phone;
    }
}
