/*
 * Holds a two-level tree of names; both levels name their list field city, so city.get(0).city
 * reaches the inner list.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class City {
    /**
     * Starts as an empty list, so a City built in code can be filled with add().
     */
    public List<Citys> city = new ArrayList<>();

    public static class Citys {
        public String name;
        /**
         * Starts as an empty list, like City.city.
         */
        public List<Cityname> city = new ArrayList<>();

        public static class Cityname {
            public String name;
        }
    }
}
