package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code, a message and a list of name and type pairs, both strings.
 */
public class GetExpressNameBean {
    public int code;

    public String msg;

    public List<Data> data;

    public static class Data {
        public String name;

        public String type;
    }
}
