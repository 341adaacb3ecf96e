/*
 * Request holding a user id plus a list of nested List entries made of string fields.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;

public class SaveDishesReq {
    public String userId;
    /**
     * The nested type is also named List, so java.util.List has to be written in full here. The
     * list starts empty when the object is built, so entries can be added without a null check.
     */
    public java.util.List<List> list = new ArrayList<>();

    public static class List {
        public String userId;
        public String id;
        public String name;
        public String image;
        public String price;
        public String firstClassify;
        public String secondClassify;
        public String remark;
        public String type;
        public String video;
        public String firstId;
        public String unit;
        public String onsiteConfigId;
        public String size;
    }
}
