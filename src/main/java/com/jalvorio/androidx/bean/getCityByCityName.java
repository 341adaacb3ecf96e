/*
 * Holds a response whose single Data node has id, name, initial, isHot, pid and a list of child
 * AreaList nodes.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class getCityByCityName {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;

    public static class Ext {
    }

    public static class Data {

        public String id;
        public String name;
        public String initial;
        public String isHot;
        public int pid;
        public List<AreaList> areaList;

        public static class AreaList {

            public String id;
            public String name;
            public String initial;
            public String isHot;
            public int pid;
            /**
             * AreaList contains a list of its own type, so areas nest to any depth. Walkers must
             * stop on a null or empty list.
             */
            public List<AreaList> areaList;
        }
    }
}
