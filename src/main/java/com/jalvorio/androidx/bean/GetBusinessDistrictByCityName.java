/*
 * Holds a list of areas, each with a name, its business districts and a local islect flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetBusinessDistrictByCityName {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public List<Data> data;

    public static class Ext {

    }

    public static class Data {
        public String areaName;

        public List<BusinessDistrictList> businessDistrictList;

        /**
         * islect starts false, so every area begins unselected until code sets it.
         */
        public boolean   islect=false;

        public static class BusinessDistrictList {
            public int id;

            public String pid;

            public String name;
        }
    }

}
