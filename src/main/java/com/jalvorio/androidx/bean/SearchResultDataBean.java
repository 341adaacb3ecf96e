/*
 * Describes one search result entry through DataBean; the outer class has no members of its own
 * and only names the row. The row is a set of text fields with getters and setters and no logic.
 */
package com.jalvorio.androidx.bean;

public class SearchResultDataBean {

    /**
     * One goods entry of a search result.
     */
    public static class DataBean {

        private String title;
        private String mainPic;
        private String shopName;
        private String shopLogo;
        /**
         * Coupon price, actual price and commission are strings exactly as stored, so parse them
         * before any sum or comparison.
         */
        private String couponPrice;
        private String actualPrice;
        private String commission;
        /**
         * monthSales is text here, while ranking rows hold it as an int, so shared display code
         * needs a conversion. Integer.parseInt throws NumberFormatException on text such as
         * "12.5".
         */
        private String monthSales;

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

        public String getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(String monthSales) {
            this.monthSales = monthSales;
        }
    }
}
