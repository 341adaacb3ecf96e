/*
 * Holds a code, a message and a list of entries with six image strings, a name, a description, an
 * int id and a boolean ischeck that starts false.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YFDYTQBean {

    public int code;
    public String message;
    public List<Data> data;


    public static class Data {

        public String img;
        public String img2;
        public String name;
        public String descri;
        public boolean ischeck;
        public String img3;
        public int id;
        public String img1;
        public String img4;
        public String img5;


    }
}
