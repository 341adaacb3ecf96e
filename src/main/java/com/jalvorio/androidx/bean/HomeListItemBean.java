/*
 * Holds a goods list answer: a status code and rows with ids, titles, pictures, shop, prices,
 * sales and commission values, read through getters and setters. Unlike RecommendListBean, this
 * row keeps monthSales as an int and adds channelId, dtitle, originalPrice and couponPrice.
 * upgradeCommission is a public field with no accessor, so it is read directly. Neither class
 * implements Serializable.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HomeListItemBean {
    /**
     * An int, so it reads 0 unless it was set.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the row list itself; it stays null until setData runs or the answer carries rows.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike HomeDataBean's rows, so an instance can't go through Java
     * serialization as it stands.
     */
    public static class DataBean {
        private String goodsId;
        private String channelId;
        private String title;
        /**
         * Kept apart from title; either may be null on its own.
         */
        private String dtitle;
        private String mainPic;
        private String shopName;
        private String shopLogo;
        private String originalPrice;
        /**
         * originalPrice, actualPrice and couponPrice are text, so any price comparison needs a
         * parse first, and the parse throws on empty text.
         */
        private String actualPrice;
        private String couponPrice;
        /**
         * An int: a count above 2147483647 can't be held, and a missing value reads 0, the same as
         * no sales.
         */
        private int monthSales;
        private String commission;
        private String teamCommission;
        private String tlMoney;
        /**
         * Public with no accessor, unlike every other field in this row.
         */
        public String upgradeCommission;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDtitle() {
            return dtitle;
        }

        public void setDtitle(String dtitle) {
            this.dtitle = dtitle;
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

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        /**
         * Returns the int directly, so no parse is needed here, unlike RecommendListBean's text
         * monthSales.
         */
        public int getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(int monthSales) {
            this.monthSales = monthSales;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getTeamCommission() {
            return teamCommission;
        }

        public void setTeamCommission(String teamCommission) {
            this.teamCommission = teamCommission;
        }

        public String getTlMoney() {
            return tlMoney;
        }

        public void setTlMoney(String tlMoney) {
            this.tlMoney = tlMoney;
        }
    }
}
