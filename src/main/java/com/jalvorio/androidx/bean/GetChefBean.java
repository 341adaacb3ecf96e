/*
 * Holds one Data profile with contact, location, identity-image and media fields as Strings, plus
 * two lists of the same RepairTypeList type. The coordinates are Strings here, so they must be
 * parsed before any distance math.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetChefBean {
    public int code;

    public String msg;

    public Ext ext;

    public String message;

    public Data data;

    public static class Ext {

    }

    public static class Data {
        public String logo;

        public String photo;

        public String longitude;

        public String age;

        public String addDistanceEveryPrice;

        public String healthyIdentification;

        public String city;

        public int id;

        public String name;

        public String chefIdentification;

        public String phone;

        public String country;

        public String idPhoto;

        public String businessLicense;

        public String createTime;

        public String briefIntroduction;

        public String latitude;

        public String province;

        public String address;

        public String updateTime;

        public String briefImage;

        public int userId;

        public String briefVideo;

        public String videoCover;

        public List<RepairTypeList> repairTypeList;

        /**
         * seriesList reuses RepairTypeList, so both lists share the name, id and select fields.
         */
        public List<RepairTypeList> seriesList;

        public String belowLimitDistance;

        public static class RepairTypeList {
            public String name;

            public String id;

            /**
             * select starts false for each entry, so every entry is unselected until code changes
             * it.
             */
            public boolean select = false;
        }
    }
}
