/*
 * Holds a code, msg, total and a paged Data result whose records list carries delivery details;
 * the paging fields current, pages, size and total sit beside the list.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class FreightBean {
    public int code;

    public String msg;

    public int total;

    public Data data;

    public static class Data {
        public boolean searchCount;

        public List<Records> records;

        /**
         * orders is typed List<?>, so its element type is not fixed; createId, type, itemList and
         * noDeliver in Records are likewise plain Object.
         */
        public List<?> orders;

        public int pages;

        public int size;

        public boolean optimizeCountSql;

        public int current;

        public boolean hitCount;

        public int total;

        public static class Records {
            public String createTime;

            public String businessId;

            public String deliverName;

            public String deliverAddress;

            public String deliverMobile;

            public String id;

            public Object createId;

            public Object type;

            public Object itemList;

            public String title;

            public Object noDeliver;
        }
    }
}
