/*
 * Holds a code, a message, a top-level total and a Data block with paging counters and a list of
 * Records, each of which may nest one Goods. Several Records fields are typed Object, so their
 * runtime type must be checked before casting.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class YHJGLBean {

    public int code;
    public String msg;
    /**
     * This total and Data.total are separate fields; nothing keeps them equal.
     */
    public int total;
    public Data  data;



    public static class Data {

        public int total;
        public int size;
        public int current;
        /**
         * Wildcard element type: entries can be read only as Object.
         */
        public List<?> orders;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public List<Records> records;

        public static class Records {

            public String name;
            public String startDate;
            public String endDate;
            public int isdel;
            public int validity;
            public Object isEnd;
            public int isShow;
            public Object sendCount;
            public String businessId;
            public int num;
            /**
             * Null when a record has no goods object; check before reading its prices.
             */
            public Goods goods;
            public String createTime;
            public Object qrcode;
            public String id;
            public String remk;
            public Object categoriesId;
            public Object categoriesName;
            public Object createUser;
            public Object businessTitle;
            public int isVip;
            public Object isLq;
            public int isRegister;
            public Object isExpire;
            /**
             * deductPrice and usePrice are text, so comparing them needs parsing first.
             */
            public String deductPrice;
            public String usePrice;
            public int toUse;

            public static class Goods {

                public String goodId;
                public String orgPrice;
                public String salePrice;
                public String image;
                public String name;
            }
        }
    }
}
