/*
 * Response holder whose data is a list of reward entries, each pairing an int threshold with an
 * int reward and its own code string.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetOpinionReward {


    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        public int id;
        public int threshold;
        public String name;
        public int reward;
        public String code;
    }

    public static class Ext {
    }
}
