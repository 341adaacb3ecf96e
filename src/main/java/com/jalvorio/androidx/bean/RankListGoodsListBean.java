/*
 * Holds a ranking page: an int code wraps a list of DataBean goods entries. Each entry is a flat
 * record of text fields for display plus two int sales counts. The class only stores values
 * through getters and setters and does no parsing, rounding or ranking, so list order is whatever
 * order was stored.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class RankListGoodsListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this bean too; it is
     * null if none was stored.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods entry of a ranking.
     */
    public static class DataBean {

        private String goodsId;
        private String title;
        private String mainPic;
        private String shopName;
        private String shopLogo;
        /**
         * Prices and commission are strings shown as stored. Compute with new BigDecimal(text)
         * rather than comparing strings, since "9.9" sorts after "19.9" as text.
         */
        private String couponPrice;
        private String actualPrice;
        private String commission;
        /**
         * Sales are ints, unlike the text monthSales of search results, so they can be compared
         * directly; an unset count reads 0.
         */
        private int monthSales;
        private int dailySales;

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

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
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

        public int getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(int monthSales) {
            this.monthSales = monthSales;
        }

        public int getDailySales() {
            return dailySales;
        }

        public void setDailySales(int dailySales) {
            this.dailySales = dailySales;
        }
    }
}
