/*
 * Describes a set of carriage rules: a title and sender details, then groups typed by an int. Each
 * group lists items with a starting count, a starting price, an additional amount and the province
 * and city regions they cover.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class CarriageDetailBean {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String title;
        public String deliverName;
        public String deliverMobile;
        public String deliverAddress;
        public List<BusinessCarriageItemGroup> businessCarriageItemGroup;

        public static class BusinessCarriageItemGroup {
            /**
             * Starts as an empty list, so a group built in code can be filled with add().
             */
            public List<ItemList> itemList = new ArrayList<>();
            public int type;

            public static class ItemList {
                /**
                 * Starts as an empty list, like itemList.
                 */
                public List<CarriageRegions> carriageRegions = new ArrayList<>();
                /**
                 * startNum, startPrice and additional are text, so computing a charge from them
                 * needs parsing first.
                 */
                public String startNum;
                public String startPrice;
                public String additional;

                public static class CarriageRegions {
                    public String city;
                    public String province;
                }
            }
        }
    }
}
