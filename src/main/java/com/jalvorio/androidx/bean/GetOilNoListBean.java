/*
 * Holds a status code and a list of oil number rows, each with a display form and a type.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetOilNoListBean {
    public int code;

    public List<Data> data;

    public static class Data {
        public String oilNo;

        public String oilNoShow;

        public String type;
    }
}
