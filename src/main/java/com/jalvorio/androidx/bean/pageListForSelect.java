package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds one page of Records inside a Data object with paging counters. Each record has an id,
 * name, prices, seller id and avatar, and total also appears on the outer object.
 */
public class pageListForSelect {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;
    public int total;

    public static class Ext {
    }

    public static class Data {

        public int total;
        public int size;
        public int current;
        public List<?> orders;
        public List<Records> records;

        public static class Records {

            /**
             * This is the only field with an initializer, so every new Records starts unselected.
             */
            public boolean issclect = false;

            public String id;
            public String name;
            public String orgPrice;
            public String salePrice;
            public String sellerBusinessId;
            public String avatarUrl;
        }
    }
}
