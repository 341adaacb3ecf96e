/*
 * Reply whose Data holds two objects of the same nested List type, each with an int total and a
 * list of aList records.
 */
package com.jalvorio.androidx.bean;

public class SearchKJBean {

    public int code;
    public Data data;
    public String message;

    public static class Data {
        public List list;
        public List other;

        /**
         * Named List, so the inner field spells out java.util.List. The list and other fields of
         * Data share this shape.
         */
        public static class List {
            public int total;
            public java.util.List<aList> list;

            /**
             * Mixes int fields such as id, stock_num and tianshu with string prices, so price
             * values need parsing while counts arrive as numbers.
             */
            public static class aList {
                public int id;
                public String product_no;
                public String product_name;
                public String card_type;
                public String type_name;
                public String price;
                public int stock_num;
                public int leixing;
                public String sell_status;
                public String img;
                public int xl;
                public String official_price;
                public String use_explain;
                public String baozhi;
                public String tishi;
                public int tianshu;
            }
        }
    }
}
