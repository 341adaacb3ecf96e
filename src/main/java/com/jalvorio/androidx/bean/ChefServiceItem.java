/*
 * Holds a code and a list of items with image, name, price, unit, count, ids and distance pricing
 * values; all of them are text except num.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ChefServiceItem {
    public int code;
    public List<Data> data;

    public static class Data {
        public String image;
        public String name;
        public String price;
        public String unit;
        public int num;
        public String id;
        public String itemId;
        public String onsiteConfigId;
        public String size;
        public String belowLimitDistance;
        public String addDistanceEveryPrice;
    }
}
