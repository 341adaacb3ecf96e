/*
 * Holds a status code and a payload with one faceAmount, kept as text.
 */
package com.jalvorio.androidx.bean;

public class GetMyAmount {
    public int code;

    public Data data;

    public static class Data {
        public String faceAmount;
    }
}
