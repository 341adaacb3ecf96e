package com.jalvorio.androidx.bean;

/**
 * Holds a result code and a Data object with a list of entries whose fields are all strings. The
 * nested class is named List, so the field spells out java.util.List.
 */
public class GetMoveMasterList {
    public int code;

    public Data data;

    public static class Data {
        public java.util.List<List> list;

        public static class List {
            public String id;

            public String name;

            public String photo;

            public String distance;

            public String appointTime;

            public String chefGrade;

            public String opinion;

            public String minPrice;

            public String orderCount;
        }
    }
}
