package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code, a message and a list of films with film_id, name, pic, publish_date, grade
 * and like, all strings.
 */
public class GetHotAndWaiting {
    public int code;

    public String msg;

    public List<Data> data;

    public static class Data {
        public String film_id;

        public String name;

        public String pic;

        public String publish_date;

        public String grade;

        public String like;
    }
}
