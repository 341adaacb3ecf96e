/*
 * Holds one profile: name, photo, collection flag, distance, hours, address, phone, and a double
 * latitude and longitude that default to 0.0 when absent.
 */
package com.jalvorio.androidx.bean;

public class ChefDetailBean {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String name;
        public String photo;
        public boolean collection;
        public String predictIncomeCopyWriting;
        public String distance;
        public String businessHours;
        public String address;
        public double latitude;
        public double longitude;
        public String phone;
    }
}
