/*
 * Holds a result code and one goods detail behind private fields, reached only through getters and
 * setters that store and return values unchanged. Prices, coupon amount, commission and discounts
 * are doubles that read 0.0 until set, while monthSales and the coupon times stay strings. The two
 * image lists start null and are shared, not copied, by their getter and setter.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class DetailItemBean {
    private int code;
    private DataBean data;

    /**
     * Returns 0 until setCode runs or the field is filled.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Null until set, so callers check it before reading the detail.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each accessor pair only stores or returns its field; there is no check, default or
     * conversion.
     */
    public static class DataBean {
        private String goodsId;
        private String title;
        private String desc;
        private String mainPic;
        /**
         * Both image lists start null; neither is created here.
         */
        private List<String> images;
        private List<String> detailImgs;
        private String itemLink;
        private String sellerId;
        private String shopName;
        private String shopLogo;
        /**
         * These four are doubles here, not strings as in DDQBean.GoodsList, so they can be used in
         * sums without parsing.
         */
        private double originalPrice;
        private double actualPrice;
        private double couponPrice;
        private double commission;
        private double discounts;
        /**
         * Kept as a string, unlike the price fields; parse it before comparing sales.
         */
        private String monthSales;
        /**
         * The coupon times are kept as strings, and the bean neither parses nor checks that start
         * comes before end.
         */
        private String couponStartTime;
        private String couponEndTime;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        /**
         * Returns the stored list itself, or null if none was set, so changes made through the
         * result change this bean.
         */
        public List<String> getImages() {
            return images;
        }

        /**
         * Keeps the caller's list as given, so later changes the caller makes to it show up here
         * too.
         */
        public void setImages(List<String> images) {
            this.images = images;
        }

        public List<String> getDetailImgs() {
            return detailImgs;
        }

        public void setDetailImgs(List<String> detailImgs) {
            this.detailImgs = detailImgs;
        }

        public String getItemLink() {
            return itemLink;
        }

        public void setItemLink(String itemLink) {
            this.itemLink = itemLink;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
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

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        /**
         * Stores the value as given; nothing ties it to originalPrice or couponPrice, so keeping
         * them consistent is up to the caller.
         */
        public void setActualPrice(double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public double getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(double couponPrice) {
            this.couponPrice = couponPrice;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        /**
         * Returns the stored value; it is not computed from the other prices.
         */
        public double getDiscounts() {
            return discounts;
        }

        public void setDiscounts(double discounts) {
            this.discounts = discounts;
        }

        public String getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(String monthSales) {
            this.monthSales = monthSales;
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
    }
}
