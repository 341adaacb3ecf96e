/*
 * Holds a code and titled groups, each with a time, a selection flag and hour entries that carry
 * their own flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ChefSubTimeBean {
    public int code;
    public List<Data> data;

    public static class Data {
        public List<Datas> data;
        public boolean islect;
        public String title;
        public String theTime;

        public static class Datas {
            public String hourTime;
            public boolean islect;
            public String theTime;
        }
    }
}
