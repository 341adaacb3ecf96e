/*
 * Response holder listing levels. Each level has display strings (roleName, bgMin, bgMax,
 * textColorVal), a currentIdentity flag and a list of equity entries with an int sortNum.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LevelBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public int id;
        public String updateBy;
        public String roleType;
        public String createTime;
        public String createBy;
        /**
         * bgMin and bgMax are strings, so any numeric range check needs parsing first.
         */
        public String bgMin;
        public String bgMax;
        public String updateTime;
        public String textColorVal;
        public String roleName;
        /**
         * False when not set.
         */
        public boolean currentIdentity;
        public List<CityEquityTypeList> cityEquityTypeList;

        public static class CityEquityTypeList {
            public int id;
            public String updateBy;
            public String roleType;
            public String createTime;
            public String createBy;
            public String updateTime;
            /**
             * sortNum is an int, but nothing in this class sorts the list by it.
             */
            public int sortNum;
            public String explainInfo;
            public String label;
        }
    }
}
