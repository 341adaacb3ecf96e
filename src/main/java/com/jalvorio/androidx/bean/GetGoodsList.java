package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code and a list of goods, each with both name and title, both avatarUrl and
 * headimg, and string prices.
 */
public class GetGoodsList {
    public int code;

    public List<Data> data;

    public static class Data {
        public String id;

        public String name;

        public String title;

        public String avatarUrl;

        public String headimg;

        public String salePrice;

        public String orgPrice;
    }
}
