/*
 * Holds saved addresses as plain public fields: an int code beside a list of Data rows, read
 * directly with no accessors or checks.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MyAddressListBean {

    public int code;
    public List<Data> data;

    public static class Data {

        public int id;
        public String name;
        /**
         * "1" for a man, anything else for a woman.
         */
        public String sex;
        public String mobile;
        /**
         * Area or building picked on the map.
         */
        public String brieflyAddress;
        /**
         * House number and the rest of the address.
         */
        public String address;
        /**
         * Coordinates are text, so they need Double.parseDouble before any numeric use; for
         * example, "31.2" becomes 31.2.
         */
        public String latitude;
        public String longitude;
    }
}
