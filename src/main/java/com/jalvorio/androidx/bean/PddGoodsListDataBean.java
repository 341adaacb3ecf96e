package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Handed to the home page as a Serializable argument, so every nested class is Serializable.
 */
public class PddGoodsListDataBean implements Serializable {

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

    public static class DataBean implements Serializable {

        /**
         * The header picture of the page is the first entry's img.
         */
        public List<AdPlatformBean> adPlatform;
        private List<AdLinksBean> adLinks;
        private List<PddListBean> pddList;

        public List<AdLinksBean> getAdLinks() {
            return adLinks;
        }

        public void setAdLinks(List<AdLinksBean> adLinks) {
            this.adLinks = adLinks;
        }

        public List<PddListBean> getPddList() {
            return pddList;
        }

        public void setPddList(List<PddListBean> pddList) {
            this.pddList = pddList;
        }

        public static class AdPlatformBean implements Serializable {

            public String img;
        }

        public static class AdLinksBean implements Serializable {

            public String imgUrl;
            /**
             * 0 opens goods of the shop, other values a card coupon.
             */
            public int linkType;
            public String goodsId;
        }

        /**
         * One Pinduoduo goods entry; later pages are copied into new entries through the setters.
         */
        public static class PddListBean implements Serializable {

            private String goodsId;
            private String title;
            private String mainPic;
            private String actualPrice;
            private String monthSales;
            private String commission;
            private String teamCommission;
            private String tlMoney;
            private String shopName;
            private String shopLogo;
            public String upgradeCommission;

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

            public String getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(String actualPrice) {
                this.actualPrice = actualPrice;
            }

            public String getMonthSales() {
                return monthSales;
            }

            public void setMonthSales(String monthSales) {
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
        }
    }
}
