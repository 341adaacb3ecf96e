/*
 * Keeps the top-level code, message and data private behind getter/setter pairs, and DataBean does
 * the same for most of its goods fields. Six DataBean fields (channelLogo, schemeUrl, tlMoney,
 * upgradeCommission, channelId and wd) are public and have no accessors, so code must read them
 * directly. Every setter stores the given reference as is, and every getter returns the stored
 * field with no checks, defaults or copies, so a null or an empty list passes straight through.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class NewTKLDataBean {

    private int code;
    private String message;
    private DataBean data;

    /**
     * code defaults to 0 until setCode runs, so a freshly built instance reports 0 rather than an
     * unset marker.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the same DataBean instance held in the field, so changes made through it are seen by
     * every later getData caller. On a fresh instance it is null until something assigns it.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * All prices, the commission and the coupon times are strings, so comparing or subtracting
         * them requires parsing: for example, "19.9" minus "5" only works after conversion to
         * numbers.
         */
        private String actualPrice;
        public String channelLogo;
        private String commission;
        private String couponEndTime;
        private String couponLink;
        private String couponPrice;
        private String couponStartTime;
        private String desc;
        private String descScore;
        /**
         * The element type is a wildcard, so readers get elements only as Object and must check or
         * cast each one. The compiler also rejects adding anything but null through this
         * reference.
         */
        private List<?> detailImgs;
        private String dsrDesc;
        private String dtitle;
        private String goodsId;
        /**
         * id is a primitive int, so a missing value reads as 0 rather than null, unlike the string
         * fields around it.
         */
        private int id;
        /**
         * Unlike detailImgs and specialText, images declares a String element type.
         */
        private List<String> images;
        private String itemLink;
        private String mainPic;
        private String monthSales;
        private String originalPrice;
        public String schemeUrl;
        private String sellerId;
        private String serviceDesc;
        private String serviceScore;
        private String shipDesc;
        private String shipScore;
        private String shopLinks;
        private String shopLogo;
        private String shopName;
        private List<?> specialText;
        private String title;
        public String tlMoney;
        public String upgradeCommission;
        public String channelId;
        /**
         * wd is the last of the six public fields. Anything that copies a DataBean through its
         * accessors alone leaves all six behind.
         */
        public String wd;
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

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public String getCouponLink() {
            return couponLink;
        }

        public void setCouponLink(String couponLink) {
            this.couponLink = couponLink;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getDescScore() {
            return descScore;
        }

        public void setDescScore(String descScore) {
            this.descScore = descScore;
        }

        /**
         * Returns the stored list itself, so calls such as clear or remove made on it change this
         * bean's data.
         */
        public List<?> getDetailImgs() {
            return detailImgs;
        }

        /**
         * Keeps the caller's list object, so later changes the caller makes to that list show up
         * through getDetailImgs.
         */
        public void setDetailImgs(List<?> detailImgs) {
            this.detailImgs = detailImgs;
        }

        public String getDsrDesc() {
            return dsrDesc;
        }

        public void setDsrDesc(String dsrDesc) {
            this.dsrDesc = dsrDesc;
        }

        public String getDtitle() {
            return dtitle;
        }

        public void setDtitle(String dtitle) {
            this.dtitle = dtitle;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The returned list is the stored one, so the same sharing as with detailImgs applies.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getItemLink() {
            return itemLink;
        }

        public void setItemLink(String itemLink) {
            this.itemLink = itemLink;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        public String getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(String monthSales) {
            this.monthSales = monthSales;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getSellerId() {
            return sellerId;
        }

        public void setSellerId(String sellerId) {
            this.sellerId = sellerId;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(String serviceScore) {
            this.serviceScore = serviceScore;
        }

        public String getShipDesc() {
            return shipDesc;
        }

        public void setShipDesc(String shipDesc) {
            this.shipDesc = shipDesc;
        }

        public String getShipScore() {
            return shipScore;
        }

        public void setShipScore(String shipScore) {
            this.shipScore = shipScore;
        }

        public String getShopLinks() {
            return shopLinks;
        }

        public void setShopLinks(String shopLinks) {
            this.shopLinks = shopLinks;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Like getDetailImgs, this returns a wildcard list whose elements come back as Object.
         */
        public List<?> getSpecialText() {
            return specialText;
        }

        public void setSpecialText(List<?> specialText) {
            this.specialText = specialText;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
