package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a status code and a list of gun rows, each with a number and an ischeck flag.
 */
public class GetOilGunBean {
    public int code;

    public List<Data> data;

    public static class Data {
        public String gunNo;

        public boolean ischeck;
    }
}
