/*
 * Describes one order in public fields read directly with no accessors: a chef, service items,
 * dishes, prices and deductions, an address and a status.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CareOrderDetailBean {
    public int code;
    public DataDTO data;
    public String msg;

    public static class DataDTO {
        public ChefDTO chef;
        public List<ServiceItemsDTO> serviceItems;
        public String appointTime;
        public String remark;
        public String orderId;
        public String createTime;
        /**
         * Amounts mix types here. distance, trafficPrice and the deductions are doubles that
         * default to 0.0, while payPrice, cdKeyDed and totalCommission are text that stays null
         * when absent.
         */
        public double distance;
        public double trafficPrice;
        public List<DishesList> dishesRefs;
        public String cdKeyDed;
        public double couponDed;
        public double riceDed;
        public String payPrice;
        public String status;
        /**
         * payTimeOut is a long, which defaults to 0 when the field is missing.
         */
        public long payTimeOut;
        /**
         * subOrder holds more DataDTO objects, so an order can nest orders of the same shape to
         * any depth; code walking it must stop at null or empty lists.
         */
        public List<DataDTO> subOrder;
        public String totalCommission;
        public double orderIncome;
        public double orderIncomeDed;
        public Address address;
        public String moveStartAddress;
        public String moveEndAddress;
        public String userPhone;
        public int itemCount;
        public double serverPrice;
        public double cdKeyTempDed;

        public static class ServiceItemsDTO {
            public String name;
            public String num;
            public String allPrice;
            public String price;
            public String duration;
            public String image;
            public String remark;
        }

        public static class DishesList {
            public String name;
            public String num;
            public String allPrice;
        }

        public static class ChefDTO {
            public String name;
            public String photo;
            public double belowLimitDistance;
            public String id;
        }

        public static class Address {
            public String name;
            public String mobile;
            public String brieflyAddress;
        }
    }
}
