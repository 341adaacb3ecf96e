/*
 * Holds a code, two message strings, an empty Ext and a list of shop rows, each made only of
 * String fields that read null until set.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class WashcarShopList implements Serializable {


    public String msg;

    public String message;

    public int code;

    public List<Data> data;
    public Ext ext;


    public  static class Ext {

    }

    public static class Data implements Serializable {

        public String name;
        public String logo;
        public String address;
        public String latitude;
        public String longitude;
        /**
         * Opening and closing times are separate strings; nothing here compares them.
         */
        public String open_time;
        public String close_time;
        public String link_man;
        public String link_phone;
        public String email;
        public String album_images;
        public String city_code;
        public String city_name;
        public String image_url;
        public String small_image_url;
        public String province_code;
        public String province_name;
        public String region_code;
        public String region_name;
        public String service_ids;
        public String shop_id;
        public String shop_type;
        /**
         * Text, so sorting shops by distance as strings puts "12" before "9"; parse it first.
         */
        public String distance;
        public String salePrice;


    }
}
