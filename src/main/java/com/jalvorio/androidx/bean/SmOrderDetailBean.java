/*
 * Reply whose Data holds one order's fields plus a nested Chef, an Address and a list of
 * DishesRefs, each pointing to a Dish with a name and image. The classes only hold values. Order
 * prices and most times are strings, while ids, counts and several chef figures are ints, so
 * readers must convert before computing.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SmOrderDetailBean {

    public int code;
    public Data data;
    public Ext ext;
    public String msg;
    public String message;

    public static class Ext {
    }

    public static class Data {
        public String remark;
        public String payTime;
        public String distance;
        public Chef chef;
        public String acceptTime;
        public String aboutPayment;
        public String chefRemark;
        public String orderIncome;
        public Address address;
        public String orderId;
        public String foodPrice;
        public String opinionId;
        public String person;
        public String serverPrice;
        public String advancePayment;
        public List<DishesRefs> dishesRefs;
        public String payPrice;
        public String addressId;
        public String serverTime;
        /**
         * id is an int while orderId is a string, so comparing the two needs a conversion.
         */
        public int id;
        public String status;
        public String updateTime;
        /**
         * The one long field in Data; every other time here, such as payTime or appointTime, is a
         * string.
         */
        public long payTimeOut;
        public String appointTime;
        public String createTime;
        public String trafficPrice;


        /**
         * num and price are strings, so a line total needs both parsed. dish stays null until set,
         * so check it before reading name or image.
         */
        public static class DishesRefs {
            public String num;
            public Dish dish;
            public String price;


            public static class Dish {
                public String name;
                public String image;


            }
        }

        public static class Chef {
            /**
             * Chef distance and price fields are split across types: belowLimitDistance,
             * addDistance, addDistanceEveryPrice and serverPrice are ints, while belowLimitPrice
             * and price are strings.
             */
            public int belowLimitDistance;
            public String orderStatus;
            public String aheadOfTime;
            public String age;
            public String identity;
            public String dishes;
            public String name;
            public String price;
            public int isServer;
            public String photo;
            public String healthyIdentification;
            public String servered0rders;
            public String theEarliestAvailableTime;
            public String series;
            public int serverRange;
            public String job;
            public String dishList;
            public int auth;
            /**
             * id and userId are separate ints, so code that looks up a chef must use the right
             * one.
             */
            public int id;
            public int userId;
            public String level;
            public int sex;
            public String updateTime;
            public String isChat;
            public String briefImage;
            public String briefVideo;
            public String appointTime;
            public int serverWeekPriceId;
            public int dishGrade;
            public String idPhoto;
            public int addDistance;
            public int serverPrice;
            public String chefIdentification;
            public int chefGrade;
            public String briefIntroduction;
            public String userUnPayOrderId;
            public String mostCreateTime;
            public int doneOrderCount;
            public String distance;
            public int addDistanceEveryPrice;
            public String belowLimitPrice;
            public String logo;
            public String createTime;
            public String seriesName;
            public int addressId;
            public String phone;


            public static class ChefWeekPrice {
                public String sunday;
                public String friday;
                public int id;
                public String createTime;
                public String thursday;
                public String monday;
                public String reason;
                public String wednesday;
                public String tuesday;
                public String status;
                public String saturday;
                public String updateTime;


            }
        }

        /**
         * id is an int and sex is a string here, whereas Chef.sex is an int, so the two cannot be
         * compared directly.
         */
        public static class Address {
            public String name;
            public String address;
            public int id;
            public String sex;
            public String mobile;
            public String brieflyAddress;


        }
    }
}
