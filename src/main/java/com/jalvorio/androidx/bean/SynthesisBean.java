/*
 * Reply whose Data pairs an image string with a VipBlindBoxWarehouse record of three int ids,
 * which stay 0 if never assigned.
 */
package com.jalvorio.androidx.bean;

public class SynthesisBean {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Ext {
    }

    public static class Data {
        public String image;
        public VipBlindBoxWarehouse vipBlindBoxWarehouse;

        public static class VipBlindBoxWarehouse {
            public int blindBoxId;
            public int userId;
            public int id;

        }
    }
}
