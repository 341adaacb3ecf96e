/*
 * Holds a code, a message and a list of station entries with address text, coordinates, prices and
 * a gun list.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GasListBean {
    public int code;

    public String message;

    public List<Data> data;

    public static class Data {
        public String gasLogoBig;

        public String priceOfficial;

        public String gasName;

        public String gasLogoSmall;

        public String countyName;

        public String cityName;

        public String provinceName;

        public String gasId;

        public String businessHours;

        /**
         * Latitude, longitude and distance are doubles, while the four price fields stay Strings
         * and oilNo is an int.
         */
        public double gasAddressLatitude;

        public int oilNo;

        public String gasAddress;

        public String priceGun;

        public double gasAddressLongitude;

        public String price;

        public String priceDiscount;

        public double distance;

        public List<String> gunList;
    }
}
