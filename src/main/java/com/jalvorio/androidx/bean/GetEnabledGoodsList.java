package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code and a list of goods. Counts and prices, including saleNum and inventory, are
 * strings, so callers parse them before comparing.
 */
public class GetEnabledGoodsList {
    public int code;

    public List<Data> data;

    public static class Data {
        public String goodsId;

        public String goodsName;

        public String goodsImgUrl;

        public String tags;

        public String saleNum;

        public String inventory;

        public String salePrice;

        public String orgPrice;
    }
}
