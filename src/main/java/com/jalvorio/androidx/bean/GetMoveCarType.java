package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code and a list of id and name pairs.
 */
public class GetMoveCarType {
    public int code;

    public List<Data> data;

    public static class Data {
        public String id;

        public String name;
    }
}
