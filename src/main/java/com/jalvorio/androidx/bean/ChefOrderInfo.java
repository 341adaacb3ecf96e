/*
 * Describes one order in public fields: status text, alarm flag, address, move addresses and
 * coordinates, service items, dishes, amounts kept as text, and nested sub-orders.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ChefOrderInfo {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String statusDes;
        public boolean alarmFlag;
        public Address address;
        public String distance;
        public String appointTime;
        public String remark;
        public String moveStartAddress;
        public String moveEndAddress;
        public List<ServiceItems> serviceItems;
        public List<DishesRefs> dishesRefs;
        /**
         * subOrder holds more Data objects, so orders nest to any depth, each with its own address
         * and items; traversal must stop at null or empty lists.
         */
        public List<Data> subOrder;
        public String createTime;
        public String trafficPrice;
        public String totalCommission;
        public String orderIncome;
        public String orderIncomeDed;
        public String orderId;
        public String advancePayment;
        public double moveEndLat;
        public double moveEndLon;
        public double moveStartLat;
        public double moveStartLon;
        public String foodPrice;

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

        /**
         * Address mirrors ChefMyOrderList.Data.List.Address field for field but is a separate
         * type, so values move between them only by copying.
         */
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
