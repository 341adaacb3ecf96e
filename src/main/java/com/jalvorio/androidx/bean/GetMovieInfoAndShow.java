/*
 * Holds a film answer: a status code and message, then a payload with one film's details and a
 * list of show entries. Every field is public and read directly; an absent int stays 0, an absent
 * boolean false, and an absent object or list null.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetMovieInfoAndShow {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        public String msg;

        public Film_info film_info;

        public List<Show_list> show_list;

        public static class Film_info {
            public String name;

            public String logo;

            public String pic;

            public String grade;

            public String like;

            public String director;

            public String cast;

            public String publish_date;

            public String duration;

            public boolean onShow;
        }

        public static class Show_list {
            public String de_show_time;
        }
    }
}
