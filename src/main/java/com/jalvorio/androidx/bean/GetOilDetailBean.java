/*
 * Holds a station detail answer: a status code and a payload with a distance, one station record
 * and the list of per-fuel price rows.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetOilDetailBean {
    public int code;

    public Data data;

    public static class Data {
        public String distance;

        public OilStation oilStation;

        public List<OilPriceList> oilPriceList;

        public static class OilStation {
            public String gasName;

            public String gasLogoBig;

            public String gasAddress;

            /**
             * The coordinates are doubles that default to 0.0 when absent, which is itself a valid
             * point, so a missing location looks like one at 0,0.
             */
            public double gasAddressLatitude;

            public double gasAddressLongitude;

            public String businessHours;

            public String isInvoice;
        }

        public static class OilPriceList {
            public int id;

            public String oilNo;

            public String oilName;

            public int oilType;

            /**
             * The prices stay text, so comparing them needs a parse first.
             */
            public String priceYfq;

            public String priceGun;

            public String priceOfficial;
        }
    }
}
