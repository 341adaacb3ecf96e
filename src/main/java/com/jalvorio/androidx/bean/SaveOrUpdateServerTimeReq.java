/*
 * Request tying a chefId to a list of entries, each with a serverTime and its own list of priced
 * time ranges.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;

public class SaveOrUpdateServerTimeReq {
    public String chefId;
    public java.util.List<List> list = new ArrayList<>();

    public static class List {
        public String onBusiness;
        /**
         * Starts as the string "0", so an entry that is never set sends "0" rather than null;
         * serverPrice below works the same way.
         */
        public String serverTime = "0";
        public java.util.List<PriceList> priceList = new ArrayList<>();

        public static class PriceList {
            public String startTime;
            public String endTime;
            public String serverPrice = "0";
        }
    }
}
