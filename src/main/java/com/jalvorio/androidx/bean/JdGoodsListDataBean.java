package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class JdGoodsListDataBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public List<AdPlatformBean> adPlatform;
        private List<AdLinksBean> adLinks;
        private List<JdListBean> jdList;

        public List<AdLinksBean> getAdLinks() {
            return adLinks;
        }

        public void setAdLinks(List<AdLinksBean> adLinks) {
            this.adLinks = adLinks;
        }

        public List<JdListBean> getJdList() {
            return jdList;
        }

        public void setJdList(List<JdListBean> jdList) {
            this.jdList = jdList;
        }

        public static class AdPlatformBean implements Serializable {
            public String img;
        }

        public static class AdLinksBean implements Serializable {
            public String imgUrl;

            public int linkType;

            public String goodsId;
        }

        public static class JdListBean implements Serializable {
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
