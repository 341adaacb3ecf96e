/*
 * Holds one Data with a single CinemaInfo and a list of FilmList entries. The field names use
 * snake_case, unlike most other beans, so any mapping by field name depends on these exact
 * spellings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetCinemaInfoAndShow {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public CinemaInfo cinema_info;

        public List<FilmList> film_list;

        public static class FilmList {
            public String director;

            public String version_types;

            public String moviearea;

            public String logo;

            public String language;

            public String publish_date;

            public String film_code;

            public String pic;

            public String name;

            public String cast;

            public String actors;

            public String film_types;

            public String grade;

            public String imgs;

            /**
             * duration and like are ints, while grade, publish_date and film_id stay Strings.
             */
            public int duration;

            public String film_id;

            public String intro;

            public int like;
        }

        public static class CinemaInfo {
            public String city_name;

            public String cinema_service;

            public String tel;

            public String down_price;

            public String longitude;

            public String logo;

            /**
             * In CinemaInfo, regionid, cinemaid and city_id are ints and down_price is a String;
             * GetCinemaList types cinemaid as a String and down_price as an int, the reverse.
             */
            public int regionid;

            public int cinemaid;

            public String cinema_addr;

            public String cinema_name;

            public String distance_text;

            public String area_name;

            public int city_id;

            public String latitude;

            public String cinema_code;
        }
    }
}
