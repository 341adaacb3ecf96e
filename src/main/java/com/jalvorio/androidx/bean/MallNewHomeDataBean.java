/*
 * Holds a home layout as a code and a DataBean with banner entries and goods grouped by category,
 * all behind getter and setter pairs. Each FlGoodsBean is one category tab, carrying a full name,
 * a short tab label and its own GoodsBean list. Banners and categories are independent lists, and
 * every list stays null until its setter runs.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallNewHomeDataBean {

    private int code;
    /**
     * Null until setData is called, so getData needs a check before getBanners or getFlGoods.
     */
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

        /**
         * Null until setBanners is called; getBanners returns the list itself, so changes through
         * it change this object.
         */
        private List<BannersBean> banners;
        /**
         * Goods grouped by category, one tab each.
         */
        private List<FlGoodsBean> flGoods;

        public List<BannersBean> getBanners() {
            return banners;
        }

        public void setBanners(List<BannersBean> banners) {
            this.banners = banners;
        }

        public List<FlGoodsBean> getFlGoods() {
            return flGoods;
        }

        public void setFlGoods(List<FlGoodsBean> flGoods) {
            this.flGoods = flGoods;
        }

        /**
         * Pairs a picture with a link; both fields are null until their setters run.
         */
        public static class BannersBean {

            private String picture;
            private String linkUrl;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }
        }

        public static class FlGoodsBean {

            /**
             * Category name.
             */
            private String name;
            /**
             * Short name shown on the tab.
             */
            private String simpleName;
            /**
             * Null until setGoods is called, and that happens separately for each category, so
             * each tab needs its own check.
             */
            private List<GoodsBean> goods;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSimpleName() {
                return simpleName;
            }

            public void setSimpleName(String simpleName) {
                this.simpleName = simpleName;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            public static class GoodsBean {

                private String id;
                private String name;
                private String avatarUrl;
                /**
                 * salePrice and orgPrice are doubles: with salePrice 79.0 and orgPrice 99.0 the
                 * difference is 20.0, but sums of such values can carry small floating point
                 * rounding.
                 */
                private double salePrice;
                private double orgPrice;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatarUrl() {
                    return avatarUrl;
                }

                public void setAvatarUrl(String avatarUrl) {
                    this.avatarUrl = avatarUrl;
                }

                public double getSalePrice() {
                    return salePrice;
                }

                public void setSalePrice(double salePrice) {
                    this.salePrice = salePrice;
                }

                public double getOrgPrice() {
                    return orgPrice;
                }

                public void setOrgPrice(double orgPrice) {
                    this.orgPrice = orgPrice;
                }
            }
        }
    }
}
