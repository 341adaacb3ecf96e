/*
 * Holds one goods item's detail answer: a status code and a payload with name, shop, main and
 * gallery pictures, links, a coupon window, prices, commission values and a 30-day order count,
 * read through getters and setters. Prices are doubles while commission values are text, so
 * combining the two needs a parse of the text side. pgradetext is the only public field and has no
 * accessor.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class JdItemDetailBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String skuName;
        private String shopName;
        private String shopLogo;
        private String picMain;
        /**
         * Two image URL lists, each null when absent and returned by their getters without a copy.
         */
        private List<String> smallImages;
        private List<String> detailImages;
        private String materialUrl;
        private String couponLink;
        /**
         * The coupon window is kept as two strings in whatever form they arrive; nothing here
         * parses or checks them, so comparing them with a clock means parsing them first.
         */
        private String couponStartTime;
        private String couponEndTime;
        /**
         * originPrice, actualPrice and couponAmount are doubles: absent values read 0.0, and
         * binary rounding shows in sums, e.g. 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double originPrice;
        private double actualPrice;
        private double couponAmount;
        /**
         * Commission values are text, unlike the prices above, and need a parse that throws on
         * empty or null text.
         */
        private String commission;
        private String teamCommission;
        private String tlMoney;
        /**
         * An int count that reads 0 both when absent and when nothing sold; the two cases look the
         * same.
         */
        private int inOrderCount30Days;
        /**
         * Public with no accessor, so it is read and written directly.
         */
        public String pgradetext;

        public String getSkuName() {
            return skuName;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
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

        public String getPicMain() {
            return picMain;
        }

        public void setPicMain(String picMain) {
            this.picMain = picMain;
        }

        /**
         * Returns the stored list itself, so a caller's edits change this bean.
         */
        public List<String> getSmallImages() {
            return smallImages;
        }

        public void setSmallImages(List<String> smallImages) {
            this.smallImages = smallImages;
        }

        public List<String> getDetailImages() {
            return detailImages;
        }

        public void setDetailImages(List<String> detailImages) {
            this.detailImages = detailImages;
        }

        public String getMaterialUrl() {
            return materialUrl;
        }

        public void setMaterialUrl(String materialUrl) {
            this.materialUrl = materialUrl;
        }

        public String getCouponLink() {
            return couponLink;
        }

        public void setCouponLink(String couponLink) {
            this.couponLink = couponLink;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        /**
         * Stores any double, including negatives or NaN; no setter here checks its range.
         */
        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        /**
         * Stores the value as given, with no check against originPrice.
         */
        public void setActualPrice(double actualPrice) {
            this.actualPrice = actualPrice;
        }

        /**
         * Reads 0.0 when no coupon amount came in, the same as a zero coupon.
         */
        public double getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            this.couponAmount = couponAmount;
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

        /**
         * Returns the raw count; the same 0 covers both absent and none.
         */
        public int getInOrderCount30Days() {
            return inOrderCount30Days;
        }

        public void setInOrderCount30Days(int inOrderCount30Days) {
            this.inOrderCount30Days = inOrderCount30Days;
        }
    }
}
