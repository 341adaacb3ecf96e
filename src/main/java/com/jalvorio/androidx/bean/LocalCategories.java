/*
 * Holds a status code, a message and category groups, each with a display name, an int type, an
 * islect flag and id and name items.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LocalCategories {
    public int code;

    public String msg;

    public List<Data> data;

    public static class Data {
        public String showName;

        public int type;

        /**
         * Defaults to false when absent.
         */
        public boolean islect;

        public List<ItemList> itemList;

        public static class ItemList {
            public String id;

            public String name;
        }
    }
}
