package com.jalvorio.androidx.bean;

/**
 * Holds a result code, a message and three strings: distance, beyondDistance and trafficPrice,
 * none of them parsed here.
 */
public class GetDistancePrice {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String distance;

        public String beyondDistance;

        public String trafficPrice;
    }
}
