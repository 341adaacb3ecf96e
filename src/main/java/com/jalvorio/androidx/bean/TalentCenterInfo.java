/*
 * Reply whose Data holds service totals and settings plus a list of Lists. Each entry has a
 * serverTime, an onBusiness value and a list of priced time ranges.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class TalentCenterInfo {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Ext {
    }

    public static class Data {
        /**
         * isServer is an int and haveService a boolean, while the order counts and amounts are
         * strings.
         */
        public int isServer;
        public String name;
        public String todayOrder;
        public String photo;
        public String serverRange;
        public String totalAmount;
        public String monthOrder;
        public String belowLimitDistance;
        public String totalOrder;
        public String monthAmount;
        public String addDistanceEveryPrice;
        public List<Lists> list;
        public boolean haveService;

        public String todayAmount;

        /**
         * Has the same fields as SaveOrUpdateServerTimeReq.List but no initial values, so unset
         * fields here are null.
         */
        public static class Lists {

            public String serverTime;
            public String onBusiness;
            public List<PriceList> priceList;

            public static class PriceList {
                public String startTime;
                public String serverPrice;
                public String endTime;
            }
        }
    }
}
