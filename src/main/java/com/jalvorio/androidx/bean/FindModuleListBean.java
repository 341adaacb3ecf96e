/*
 * Holds a code, a message and a list of label and value pairs, each Data entry carrying one
 * dictLabel and its dictValue.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class FindModuleListBean {
    public int code;

    public String message;

    public List<Data> data;

    public static class Data {
        public String dictLabel;

        public String dictValue;
    }
}
