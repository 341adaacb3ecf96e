/*
 * Answer listing entries, each with a chef, dishes, service items, appointment time, price and
 * status as text, a chefConfirm flag, an id and payTimeOut as a long.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CareInfoListBean {
    public int code;
    public List<DataDTO> data;

    public static class DataDTO {
        public ChefDTO chef;
        public List<DishesRefs> dishesRefs;
        public List<ServiceItemsDTO> serviceItems;
        public String appointTime;
        public String payPrice;
        public String status;
        public boolean chefConfirm;
        public String id;
        public long payTimeOut;

        public static class ServiceItemsDTO {
            public String image;
            public String price;
            public String duration;
            public String name;
        }

        public static class ChefDTO {
            public String name;
            public String id;
            /**
             * Coordinates come as text.
             */
            public String latitude;
            public String longitude;
            public String photo;
        }

        public static class DishesRefs {
            public String price;
            public String name;
        }
    }
}
