/*
 * Holds a status code, a message and a list of author rows, each with profile pictures, a live
 * flag, counts kept as text, category names and sample item rows.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class LiveListBean {
    public int code;

    public String msg;

    public List<Data> data;

    public static class Data {
        public String buyinId;

        public String authorName;

        public String authorPic;

        public String bgImg;

        public boolean isLive;

        /**
         * fansNum and itemCount are text, so counting or sorting by them needs a parse.
         */
        public String fansNum;

        public String itemCount;

        public List<String> productCategory;

        public List<Items> items;

        public static class Items {
            public String itemPic;

            public String price;

            public String maxPrice;

            public String commission;
        }
    }
}
