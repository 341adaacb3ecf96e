/*
 * Reply with a list of Data records plus an int total. Each record mixes a few typed price and
 * count fields with many fields typed Object.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SelectByGoodId {

    public int code;
    public List<Data> data;
    public Ext ext;
    public String message;
    public String msg;
    public int total;


    /**
     * Only partnerPrice, mayorPrice and salePrice are double, and costPrice, inventory,
     * grainCommission and saleNum are int. Apart from the strings id and skuItemNames, the rest
     * are Object, so readers must cast them or check them for null.
     */
    public static class Data {
        public Object createTime;
        public Object commission;
        public Object isdel;
        public Object sort;
        public Object retailPrice;
        public Object createUser;
        public Object deliveryPrice;
        public Object goodsId;
        public Object twoStarsPrice;
        public double partnerPrice;
        public double mayorPrice;
        public int costPrice;
        public String id;
        public Object updateTime;
        public Object itemInfo;
        public Object updateUser;
        public Object itemNo;
        public Object seckillPrice;
        public double salePrice;
        public int inventory;
        public Object bigMayorPrice;
        public Object threeStarsPrice;
        public Object avatarUrl;
        public String skuItemNames;
        public Object collagePrice;
        public int grainCommission;
        public int saleNum;
        public Object skuItemIndex;
        public Object oneStarsPrice;

    }

    public static class Ext {

    }
}
