/*
 * Request pairing a userId with an initially empty list of Item entries. Each Item holds an id, a
 * price and two distance-pricing values, all as strings.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class SaveServiceItemReq {
    public String userId;
    public List<Item> item = new ArrayList<>();

    public static class Item {
        public String id;
        public String price;
        public String belowLimitDistance;
        public String addDistanceEveryPrice;
    }
}
