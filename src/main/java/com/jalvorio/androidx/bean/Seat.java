/*
 * Reply whose Data groups three parts: SeatData with a list of Seats, ShowInfo and FilmInfo. It
 * also has an int code, two message strings (message and msg) and an empty Ext. The classes hold
 * fields only, so any lookup or validation happens in the code that reads them.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class Seat {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;


    /**
     * Has no fields, so no part of the ext value is held in this object.
     */
    public static class Ext {

    }

    public static class Data {
        public SeatData seat_data;
        public ShowInfo show_info;
        public FilmInfo film_info;


        public static class FilmInfo {
            public int film_id;
            public String name;
            public String film_code;
            public String pic;
            public String intro;
            public String imgs;
            public String grade;
            public String version_types;
            public String actors;
            public String moviearea;
            public String publish_date;
            public int duration;
            public String language;
            public String director;
            public String cast;
            public int like;
            public String logo;
            public String film_types;
        }

        public static class ShowInfo {
            public int film_id;
            public String film_code;
            public int cinemaid;
            public String cinema_code;
            public String showid;
            public String plan_type;
            public String show_version_type;
            public String hall_name;
            public String show_time;
            public String duration;
            public String film_name;
            public int city_id;
            public String area_price;
            /**
             * Prices come in three types here: area_price as text, retail_price as double and
             * net_price as int, so comparing them needs conversion first.
             */
            public double retail_price;
            public int net_price;
            public String stop_sell_time;
            public String end_time;
            public String language;
        }


        public static class SeatData {
            /**
             * Null until set; restrictions below is an int that stays 0 if never assigned.
             */
            public List<Seats> seats;
            public int restrictions;

            public static class Seats {
                public String seatNo;
                public String seatId;
                public String areaId;
                /**
                 * Row and column numbers are ints, unlike the string seatNo, seatId and areaId
                 * above, so they can be used for positions without parsing.
                 */
                public int rowNo;
                public int columnNo;
                public int lovestatus;
                public String status;
            }
        }
    }
}
