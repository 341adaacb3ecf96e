/*
 * Reply with a list of Data records, each a set of dictionary-style string fields plus one boolean
 * and an empty Params object.
 */
package com.jalvorio.androidx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceOnCallCategoriesList {

    public int code;
    public List<Data> data;
    public Ext ext;
    public String message;
    public String msg;


    public static class Data {
        public Params params;
        public String createTime;
        public String searchValue;
        public String remark;
        public String dictType;
        /**
         * Gson maps the JSON key default onto defaultX, because default is a Java keyword and
         * cannot be a field name.
         */
        @SerializedName("default")
        public boolean defaultX;
        public String dictSort;
        public String cssClass;
        public String dictValue;
        public String status;
        public String dictLabel;
        public String name;
        public String dictCode;
        public String updateBy;
        public String listClass;
        public String id;
        public String createBy;
        /**
         * A separate string field; this class does not link it to defaultX.
         */
        public String isDefault;
        public String updateTime;

        public static class Params {
        }
    }

    public static class Ext {
    }
}
