/*
 * Holds a hot-city list plus a map from String keys to ArrayLists of the same HotCityList type, so
 * both views share one entry class.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetAllCityListBean {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public List<HotCityList> hotCityList;

        /**
         * cityMap is a HashMap, so its key iteration order is not sorted; callers that need
         * ordered groups must sort the keys.
         */
        public HashMap<String,ArrayList<HotCityList>> cityMap;

        public static class HotCityList {
            public int pid;

            public String name;

            public String id;

            public String initial;

            public String isHot;
        }
    }
}
