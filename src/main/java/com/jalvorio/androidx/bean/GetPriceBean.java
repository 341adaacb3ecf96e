/*
 * Response holder listing price options; each Data row carries prices, image urls and texts plus a
 * local boolean flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GetPriceBean {


    public int code;
    public String message;
    public List<Data> data;
    public Ext ext;
    public String msg;

    public static class Data {
        public int rechargeType;
        public int id;
        public int isHot;
        /**
         * originalPrice and rechargePrice are ints while cheaperPrice is a string, so comparing
         * them needs a conversion.
         */
        public int originalPrice;
        public int rechargePrice;
        public String privilegeImageUrl;
        public String goodsImageUrl;
        public String textDescription;
        public String cheaperPrice;
        public String goodsId;
        public String goodsTitle;
        public String rechargeTypeTitle;
        /**
         * Starts false on each new instance; nothing in this class sets it.
         */
        public boolean issclect = false;
    }

    public static class Ext {
    }
}
