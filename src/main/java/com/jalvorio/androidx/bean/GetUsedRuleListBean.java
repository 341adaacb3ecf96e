/*
 * Response holder of key/value rule entries with a top-level total and no ext field. Each entry
 * has an isselect flag that starts false.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetUsedRuleListBean {

    public int code;
    public int total;
    public String msg;
    public String message;
    public List<Data> data;

    public static class Data {
        public int key;
        public String value;
        public boolean isselect = false;
    }

}
