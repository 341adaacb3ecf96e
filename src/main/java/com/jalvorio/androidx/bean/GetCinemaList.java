/*
 * Holds a list of cinema entries with address, phone, coordinates and distance text.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetCinemaList {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public List<Data> data;

    public static class Ext {

    }

    public static class Data {
        public String city_name;

        /**
         * down_price is an int here, so it cannot hold a fractional value; cinemaid is a String,
         * the opposite of CinemaInfo.
         */
        public int down_price;

        public String tel;

        public String cinema_service;

        public String cinema_addr;

        public String cinema_name;

        public String longitude;

        public String cinemaid;

        public String area_name;

        public String distance_text;

        public String cinema_code;

        public int city_id;

        public String latitude;

        public int regionid;
    }

}
