/*
 * Response holder for one store's details: name, contacts, media urls, address parts and opening
 * hours, all as strings.
 */
package com.jalvorio.androidx.bean;

public class GetStoreDetail {


    public int code;
    public String message;
    public Data data;
    public Ext ext;
    public String msg;

    public static class Data {
        public String shopName;
        /**
         * Coordinates arrive as strings, so map or distance code must parse them and handle null
         * or malformed values.
         */
        public String longitude;
        public String latitude;
        public String shopPhotoImageUrl;
        public String businessWechat;
        public String businessHoursDown;
        public String contactPhone;
        public String shopAvatar;
        public String businessQrCode;
        public String addressDetail;
        public String customerServicePhone;
        public String city;
        public String shopVideoUrl;
        public String businessDistrict;
        public String businessHoursUp;
        public String shopAddress;
    }

    public static class Ext {
    }
}
