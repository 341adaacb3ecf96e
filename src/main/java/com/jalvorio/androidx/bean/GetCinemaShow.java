/*
 * Holds a Data with a list of shows and a list of dates. Every nested type implements Serializable
 * too, since Java serialization fails on any reachable object whose class does not.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class GetCinemaShow implements Serializable {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext implements Serializable {

    }

    public static class Data implements Serializable {
        public List<ShowList> show_list;

        public List<Dates> dates;

        public static class ShowList implements Serializable {
            public int city_id;

            public int cinemaid;

            public String end_time;

            public String cinema_code;

            public String plan_type;

            public String language;

            public String show_version_type;

            public String duration;

            /**
             * retail_price, area_price and net_price are separate Strings, with no ordering
             * between them enforced here.
             */
            public String retail_price;

            public String area_price;

            public String hall_name;

            public String film_name;

            public int film_id;

            public String stop_sell_time;

            public String showid;

            public String net_price;

            public String show_time;

            public String film_code;
        }

        /**
         * Dates pairs a cinemaid String with de_show_time; ShowList holds cinemaid as an int, so
         * matching shows to dates needs a conversion.
         */
        public static class Dates implements Serializable {
            public String cinemaid;

            public String de_show_time;
        }
    }
}
