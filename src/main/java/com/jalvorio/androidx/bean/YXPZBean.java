/*
 * Holds a code, a message and a Data object that combines a StrictElection record, a DictSys
 * record and a list of DictDataList entries. Gson's SerializedName annotation maps one JSON key
 * whose name is a Java keyword.
 */
package com.jalvorio.androidx.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YXPZBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {

        public StrictElection strictElection;
        public DictSys dictSys;
        public List<DictDataList> dictDataList;

        public static class StrictElection {

            public int userId;
            /**
             * lockAmount and faceAmount are ints, but useAmount is a String, so combining them
             * needs parsing.
             */
            public int lockAmount;
            public int faceAmount;
            public String useAmount;
            public String createTime;
            public String createBy;
            public String updateTime;
            public String updateBy;
        }

        public static class DictSys {

            public int id;
            public String name;
            public String value;
            public String description;
            public String value1;
            public String description1;
            public String rowCtime;
            public String rowMtime;
        }

        public static class DictDataList {

            public int dictCode;
            public int dictSort;
            public String dictLabel;
            public String dictValue;
            public String dictType;
            public String cssClass;
            public String listClass;
            public String isDefault;
            public String status;
            /**
             * "default" is a reserved word in Java, so the field is named defaultX, and the
             * annotation tells Gson to read and write it under the key default.
             */
            @SerializedName("default")
            public boolean defaultX;
            public Params params;
            public String createBy;
            public String createTime;
            public String updateBy;
            public String updateTime;
            public String remark;
            public String searchValue;
            /**
             * Starts false on every new instance and changes only when assigned.
             */
            public  boolean ischeck = false;

            /**
             * Has no fields, so a params object held here keeps no readable values.
             */
            public static class Params {
            }
        }
    }
}
