/*
 * Response holder listing name, type and integer price entries; it has no msg or ext fields.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetRobotTypeBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String name;
        public int type;
        public int price;
    }
}
