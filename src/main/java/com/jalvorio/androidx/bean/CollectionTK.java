/*
 * Holds a code and a list of entries with ids, pictures, a title and amounts as text, plus an
 * isselect flag that defaults to false.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CollectionTK {
    public int code;
    public List<Data> data;

    public static class Data {
        public boolean isselect;
        public String id;
        public String mainPic;
        public String shopLogo;
        public String title;
        public String commission;
        public String tlMoney;
        public String actualPrice;
        public String channelId;
        public String goodsId;
    }
}
