/*
 * Response holding the sale rounds of a day and their goods. Data keeps the rounds and the goods
 * as two separate lists, and no field ties a goods item to a round.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MRBJBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {

        /**
         * The sale rounds of the day.
         */
        public List<RoundsList> roundsList;
        public List<GoodsList> goodsList;

        public static class RoundsList {

            /**
             * Hour of the round, shown followed by ":00".
             */
            public String hpdTime;
            /**
             * "0" over, "1" selling now, other values not started.
             */
            public String status;
        }

        /**
         * Prices, commissions and monthly sales all arrive as strings, so any comparison or sum
         * needs parsing first.
         */
        public static class GoodsList {

            public String goodsId;
            public String title;
            public String mainPic;
            public String commission;
            /**
             * Empty when there is no upgrade commission.
             */
            public String upgradeCommission;
            public String tlMoney;
            public String actualPrice;
            public String monthSales;
        }
    }
}
