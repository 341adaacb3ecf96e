package com.jalvorio.androidx.bean;

import java.io.Serializable;

/**
 * Holds a result code, a message and a Data object with the list of dishes. The nested item class
 * is named List, so the field spells out java.util.List.
 */
public class GetDishesList {
    public int code;

    public String msg;

    public Data data;

    public static class Data {
        /**
         * Only the item class is Serializable; Data and the outer class are not, so pass the items
         * rather than the wrapper.
         */
        public java.util.List<List> list;

        /**
         * One dish or add-on. Serializable, since the chosen ones go to the order screen in an
         * Intent; num is the quantity picked on the page.
         */
        public static class List implements Serializable {
            public String id;

            public String name;

            public String image;

            public String price;

            public String unit;

            public int num;
        }
    }
}
