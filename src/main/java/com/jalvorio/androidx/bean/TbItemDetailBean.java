/*
 * Holds one goods detail: an int code wraps a DataBean of text fields for identity, pictures,
 * shop, prices, coupon dates and commissions. It also holds a list of DetailImgsBean rows, each
 * carrying one picture url. Every field but pgradetext is private with plain getters and setters;
 * pgradetext is public and has none. Nothing here parses, checks or derives a value, so every
 * price, date and count is exactly the text stored.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class TbItemDetailBean {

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

    /**
     * Detail of one Taobao goods item.
     */
    public static class DataBean {

        /**
         * The goods id is text, so leading zeros or values beyond the long range survive
         * unchanged.
         */
        private String goodsId;
        private String title;
        private String desc;
        private String mainPic;
        /**
         * Gallery pictures; the main picture stands in when there is at most one.
         */
        private List<String> images;
        /**
         * Description pictures, one per row.
         */
        private List<DetailImgsBean> detailImgs;
        private String sellerId;
        private String shopName;
        private String shopLogo;
        /**
         * The item link is stored as given; nothing here checks its form.
         */
        private String itemLink;
        /**
         * The three prices are strings, so compare or subtract only after parsing. new
         * BigDecimal("39.90").subtract(new BigDecimal("10")) gives exactly 29.90, while comparing
         * the raw texts puts "9.9" after "19.9".
         */
        private String originalPrice;
        private String actualPrice;
        private String couponPrice;
        /**
         * Coupon start and end times are text with no format fixed here, so comparing either with
         * the current time means parsing it first.
         */
        private String couponStartTime;
        private String couponEndTime;
        /**
         * commission, teamCommission and tlMoney are separate text amounts; this class never sums
         * them or relates one to another.
         */
        private String commission;
        private String teamCommission;
        private String tlMoney;
        /**
         * monthSales is text here, as in search results, not the int used by ranking rows.
         */
        private String monthSales;
        /**
         * Text of the extra earnings badge, empty when there is none.
         */
        public String pgradetext;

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
         * Returns the stored list itself, so edits by the caller change this bean; it may be null
         * or hold a single entry.
         */
        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        /**
         * Null or empty when there are no description pictures; each DetailImgsBean wraps one url,
         * and rows keep the stored order.
         */
        public List<DetailImgsBean> getDetailImgs() {
            return detailImgs;
        }

        public void setDetailImgs(List<DetailImgsBean> detailImgs) {
            this.detailImgs = detailImgs;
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

        public String getItemLink() {
            return itemLink;
        }

        public void setItemLink(String itemLink) {
            this.itemLink = itemLink;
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

        public String getMonthSales() {
            return monthSales;
        }

        public void setMonthSales(String monthSales) {
            this.monthSales = monthSales;
        }

        /**
         * Kept as an object with one field rather than a bare string, so each row reads its url
         * through getImgUrl().
         */
        public static class DetailImgsBean {

            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
