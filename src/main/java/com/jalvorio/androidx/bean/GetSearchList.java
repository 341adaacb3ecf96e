/*
 * Response holder listing keyword entries, each tied to an id string and a userId string.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetSearchList {

    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String keyWords;
        public String id;
        public String userId;
    }

    public static class Ext {
    }
}
