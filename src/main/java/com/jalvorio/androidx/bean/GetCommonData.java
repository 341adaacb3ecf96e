package com.jalvorio.androidx.bean;

/**
 * Holds a result code, a message and three strings: totalIncome, totalUserNum and roleType.
 */
public class GetCommonData {
    public int code;

    public String message;

    public Data data;

    public static class Data {
        public String totalIncome;

        public String totalUserNum;

        public String roleType;
    }
}
