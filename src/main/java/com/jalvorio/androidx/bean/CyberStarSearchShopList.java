package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code, a message and a list of goods entries, each with picture, video, shop name,
 * address and distance; isPortraitVideo and module are ints.
 */
public class CyberStarSearchShopList {
    public int code;
    public List<Data> data;
    public String msg;

    public static class Data {
        public String picUrl;
        public String goodsName;
        public int isPortraitVideo;
        public String videoId;
        public int module;
        public String shopName;
        public String goodsId;
        /**
         * A primitive boolean, so it reads false whenever it is not set.
         */
        public boolean islike;
        public String shopAddress;
        public String distance;
        public String videoUrl;
    }
}
