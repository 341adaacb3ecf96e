/*
 * Holds a code and a list of order entries. Each entry has an address, times, a remark, lists of
 * dishes, service items and sub-order items, amounts kept as text, move start and end points as
 * double coordinates, a service type and an alarm flag. The three item classes share the same
 * name, num and allPrice text fields but are separate types.
 */
package com.jalvorio.androidx.bean;

public class ChefMyOrderList {
    public int code;
    public Data data;

    public static class Data {
        public java.util.List<List> list;

        /**
         * This nested class is named List, so the list fields here spell out java.util.List.
         */
        public static class List {
            public String createTime;
            public Address address;
            public String distance;
            public String appointTime;
            public String remark;
            public java.util.List<DishesRefs> dishesRefs;
            public java.util.List<ServiceItems> serviceItems;
            public java.util.List<SubOrderItemList> subOrderItemList;
            public String advancePayment;
            public String subItemAllPrice;
            public String orderIncome;
            public String orderIncomeDed;
            public String moveStartAddress;
            public String moveEndAddress;
            /**
             * serviceType is an int that defaults to 0 when not supplied, so a 0 cannot be told
             * apart from a missing value.
             */
            public int serviceType;
            /**
             * The four move coordinates default to 0.0, which is itself a real map point, so a
             * missing coordinate looks like a valid one.
             */
            public double moveStartLat;
            public double moveStartLon;
            public double moveEndLat;
            public double moveEndLon;
            public String id;
            public String foodPrice;
            public boolean alarmFlag;

            public static class ServiceItems {
                public String name;
                public String num;
                public String allPrice;
            }

            public static class DishesRefs {
                public String name;
                public String num;
                public String allPrice;
            }

            public static class SubOrderItemList {
                public String name;
                public String num;
                public String allPrice;
            }

            public static class Address {
                public String province;
                public String city;
                public String country;
                public String brieflyAddress;
                public String address;
                public String name;
                public String mobile;
                public double latitude;
                public double longitude;
            }
        }
    }
}
