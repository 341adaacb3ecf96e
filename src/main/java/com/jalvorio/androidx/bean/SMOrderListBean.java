/*
 * Holds an order-list reply for chef bookings: code, two message fields, a list of orders and an
 * empty Ext. Each order carries user, address, appointment, payment, refund and status fields. It
 * also holds one nested Chef with profile, pricing and distance settings, and a list of
 * DishesRefs, each pointing to one Dish with a quantity and prices. Money is typed unevenly:
 * advancePayment, aboutPayment, orderIncome, foodPrice and trafficPrice are doubles, payPrice is a
 * string and serverPrice is an int, so convert them before adding.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SMOrderListBean {
    public int code;
    public String message;
    public String msg;
    public List<Data> data;
    public Ext ext;
    public static class Data{
        public int id;
        public int userId;
        public int chefId;
        public String orderId;
        public int addressId;
        public String address;
        public String chefRemark;
        public String opinion;
        public String opinionId;
        public double distance;
        public String username;
        public int person;
        public String appointTime;
        public String remark;
        public double advancePayment;
        public double aboutPayment;
        public double orderIncome;
        public String payment;
        public String payPrice;
        /**
         * A string, not an int code, so compare it with string literals.
         */
        public String status;
        public String payNo;
        public String refundNo;
        public String wxRefundNo;
        public String acceptTime;
        public int payTimeOut;
        public String payTime;
        public String refundTime;
        public String createTime;
        public String updateTime;
        public String isRead;
        public String avatar;
        public int serverTime;
        public double foodPrice;
        public double trafficPrice;
        public int serverPrice;
        public String isChat;
        public Chef chef;
        /**
         * Has no initializer, so it is null until assigned; check it before iterating.
         */
        public List<DishesRefs> dishesRefs;

        /**
         * Chef profile for the order; it has its own appointTime, isChat and serverPrice, separate
         * from the order's fields of the same names.
         */
        public static class Chef{
            public int id;
            public String name;
            public String logo;
            public String photo;
            public String phone;
            public String series;
            public String seriesName;
            public int sex;
            public String job;
            public String age;
            public int doneOrderCount;
            public String identity;
            public String briefIntroduction;
            public String briefImage;
            public String briefVideo;
            public String servered0rders;
            public String level;
            public String chefGrade;
            public String dishes;
            public String dishList;
            public String chefIdentification;
            public String healthyIdentification;
            public String dishGrade;
            public String price;
            public String isServer;
            public String orderStatus;
            public int userId;
            public int addressId;
            public int auth;
            public String idPhoto;
            public String distance;
            public String createTime;
            public String updateTime;
            public String belowLimitDistance;
            public String belowLimitPrice;
            public String addDistance;
            public String addDistanceEveryPrice;
            public int serverRange;
            public String appointTime;
            public String theEarliestAvailableTime;
            public String aheadOfTime;
            public String mostCreateTime;
            public String isChat;
            public String userUnPayOrderId;
            /**
             * An int here, as on the order, while price and chefWeekPrice are strings.
             */
            public int serverPrice;
            public String chefWeekPrice;
            public int serverWeekPriceId;
        }

        /**
         * Links an order to one dish: orderId and dishId are ints, and num, price and allPrice are
         * ints too, so arithmetic on them stays in whole numbers.
         */
        public static class DishesRefs{
            public int id;
            public int orderId;
            public int dishId;
            public Dish dish;
            public int num;
            public int price;
            public int allPrice;
            /**
             * A string here, while Dish.cookTime is an int; parse it before comparing the two.
             */
            public String cookTime;

            /**
             * Dish record; chefId and onsiteConfigId are strings, although the order's chefId is
             * an int, so convert one side before matching them.
             */
            public static class Dish{
                public int id;
                public String series;
                public String seriesName;
                public String name;
                public String chefId;
                public String onsiteConfigId;
                public int sort;
                public String foodIngredients;
                public int cookTime;
                public int price;
                public String image;
                public String video;
                public String createTime;
                public String updateTime;
                public String withFoodPrice;
                public String withCutleryPrice;
                public String isSystem;
                public String type;
                public String typeName;
            }
        }
    }
    public static class Ext {
    }
}
