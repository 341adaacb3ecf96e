/*
 * Holds a code, msg, message, an empty Ext and a Data of two boolean flags and an int
 * confirmOperation, which default to false and 0 when unset.
 */
package com.jalvorio.androidx.bean;

public class FindAchieveQuasiMayor {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public boolean showTip;

        public boolean meetTheConditions;

        public int confirmOperation;
    }
}
