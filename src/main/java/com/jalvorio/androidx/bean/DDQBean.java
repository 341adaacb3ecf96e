/*
 * Holds a result code, a message and a Data object that pairs a list of rounds with a list of
 * goods. Each round has a ddqTime string and an int status, and each goods entry carries its
 * prices, commissions and month sales as strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class DDQBean {
    public int code;

    public String message;

    public Data data;

    public static class Data {
        public List<RoundsList> roundsList;

        public List<GoodsList> goodsList;

        public static class RoundsList {
            public String ddqTime;

            public int status;
        }

        public static class GoodsList {
            public String goodsId;

            public String title;

            public String mainPic;

            public String shopLogo;

            public String commission;

            public String upgradeCommission;

            public String tlMoney;

            public String couponPrice;

            public String actualPrice;

            public String originalPrice;

            public String monthSales;
        }
    }
}
