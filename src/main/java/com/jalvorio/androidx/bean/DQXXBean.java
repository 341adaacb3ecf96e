package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a title, the deliverer's contact fields and a list of item rules, each with a type, a
 * start, a price and a list of regions.
 */
public class DQXXBean {
    public String id;

    public String title;

    public String deliverName;

    public String deliverMobile;

    public String deliverAddress;

    /**
     * Starts empty rather than null, so code building a new object can add rules at once;
     * regionBoList does the same.
     */
    public List<ItemBoList> itemBoList = new ArrayList<>();

    public static class ItemBoList {
        public String type;

        public String startNum;

        public String startPrice;

        public String additional;

        public List<RegionBoList> regionBoList = new ArrayList<>();

        public static class RegionBoList {
            public String province;

            public String city;
        }
    }
}
