/*
 * Answer with code, msg and the label's id and labelName under data.
 */
package com.jalvorio.androidx.bean;

public class AddLabel {
    public String msg;
    public int code;
    public Data data;

    public static class Data {
        public String id;
        public String labelName;
    }
}
