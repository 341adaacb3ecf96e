/*
 * Answer holding code, msg and data, where data carries cdkeyAmount as text.
 */
package com.jalvorio.androidx.bean;

public class AddCdKeyAccount {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String cdkeyAmount;
    }
}
