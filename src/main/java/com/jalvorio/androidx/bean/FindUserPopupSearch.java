/*
 * Holds a code, msg, message, an empty Ext and a Data of three values: the excludeLink flag, an
 * amount kept as a String and an int processMode.
 */
package com.jalvorio.androidx.bean;

public class FindUserPopupSearch {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {

        public boolean excludeLink;

        public String amount;

        public int processMode;
    }
}
