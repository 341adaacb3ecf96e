/*
 * Holds a response listing the goods a user has collected: a status code and a list of DataBean
 * entries, one per goods. Each entry pairs the collection entry's own id with the goods' id and
 * the text shown for it: title, picture, shop, prices, commission and monthly sales. The class
 * only stores values, and no member reads or changes another.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class UserTbCollectBean {

    private int code;
    /**
     * May be null or empty; getData() hands back this same list, so changes made through it show
     * up here.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One collected goods entry.
     */
    public static class DataBean {

        /**
         * Id of the collection entry, sent when entries are removed.
         */
        private int id;
        /**
         * Id of the goods, a String and separate from the int id of the collection entry; the two
         * cannot stand in for each other.
         */
        private String goodsId;
        private String title;
        private String mainPic;
        private String shopName;
        /**
         * Prices, commission and sales are kept as text exactly as set, with no parsing here, so
         * arithmetic on them needs a conversion first.
         */
        private String couponPrice;
        private String actualPrice;
        private String commission;
        private String monthSales;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(String monthSales) {
            this.monthSales = monthSales;
        }
    }
}
