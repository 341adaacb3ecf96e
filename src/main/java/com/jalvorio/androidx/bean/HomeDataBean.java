/*
 * Holds the home page answer: a status code and a payload of ad platform images, ad link groups,
 * LunboList pictures, navigation categories with subcategories, and recommended goods rows. Every
 * type implements Serializable, so the whole tree can pass through Java serialization in one
 * piece. None declares serialVersionUID, so the JVM derives one from each class's shape, and
 * adding or removing a field makes earlier serialized forms unreadable. RecommendListBean is also
 * the base of the goods rows in GoodsListJdOtherBean and JdGoodsListDataBean, so a change to it
 * reaches those lists too.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {
    /**
     * An int, so an absent status code reads as 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored payload itself, not a copy, so the caller's edits show up in this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * A public field with no accessor, unlike the other lists here, so callers read it
         * directly; it is null when absent.
         */
        public List<AdPlatformBean> adPlatform;
        private List<AdLinksBean> adLinks;
        private List<LunboListBean> lunboList;
        private List<NavListBean> navList;
        /**
         * Rows of RecommendListBean; the goods rows of the other list answers extend this class
         * and share its fields.
         */
        private List<RecommendListBean> recommendList;

        /**
         * The getters here return the stored list reference; none copies it or turns null into an
         * empty list, so callers must check for null before iterating.
         */
        public List<AdLinksBean> getAdLinks() {
            return adLinks;
        }

        public void setAdLinks(List<AdLinksBean> adLinks) {
            this.adLinks = adLinks;
        }

        public List<LunboListBean> getLunboList() {
            return lunboList;
        }

        public void setLunboList(List<LunboListBean> lunboList) {
            this.lunboList = lunboList;
        }

        public List<NavListBean> getNavList() {
            return navList;
        }

        public void setNavList(List<NavListBean> navList) {
            this.navList = navList;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<RecommendListBean> recommendList) {
            this.recommendList = recommendList;
        }

        /**
         * One ad platform image, read through the public img field.
         */
        public static class AdPlatformBean implements Serializable {
            public String img;
        }

        /**
         * An ad link that carries its own nested adLinks list of ItemBean; that field shares its
         * name with DataBean.adLinks but holds a different element type.
         */
        public static class AdLinksBean implements Serializable {
            public String imgUrl;
            /**
             * An int, so an absent linkType reads as 0.
             */
            public int linkType;
            public String goodsId;
            /**
             * The inner picture list of this one ad, separate from the payload-level adLinks list.
             */
            private List<ItemBean> adLinks;

            /**
             * Returns the inner list as stored; null when the ad has no pictures.
             */
            public List<ItemBean> getAdLinks() {
                return adLinks;
            }

            public void setAdLinks(List<ItemBean> adLinks) {
                this.adLinks = adLinks;
            }

            /**
             * A picture inside an ad group.
             */
            public static class ItemBean implements Serializable {
                /**
                 * Private, behind getImg and setImg, unlike AdPlatformBean's public img.
                 */
                private String img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }

        /**
         * One LunboList picture, held privately behind getPic and setPic.
         */
        public static class LunboListBean implements Serializable {
            private String pic;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * A navigation category holding an int cid, a name and its subcategories.
         */
        public static class NavListBean implements Serializable {
            /**
             * SubcategoriesBean has its own cid field beside subcid; nothing here keeps that cid
             * equal to this one.
             */
            private int cid;
            private String name;
            private List<SubcategoriesBean> subcategories;

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SubcategoriesBean> getSubcategories() {
                return subcategories;
            }

            public void setSubcategories(List<SubcategoriesBean> subcategories) {
                this.subcategories = subcategories;
            }

            /**
             * Serializable like its parent, so a category and its subcategories serialize
             * together.
             */
            public static class SubcategoriesBean implements Serializable {
                private int cid;
                private int subcid;
                private String subcname;
                private String scpic;

                public int getCid() {
                    return cid;
                }

                public void setCid(int cid) {
                    this.cid = cid;
                }

                public int getSubcid() {
                    return subcid;
                }

                public void setSubcid(int subcid) {
                    this.subcid = subcid;
                }

                public String getSubcname() {
                    return subcname;
                }

                public void setSubcname(String subcname) {
                    this.subcname = subcname;
                }

                public String getScpic() {
                    return scpic;
                }

                public void setScpic(String scpic) {
                    this.scpic = scpic;
                }
            }
        }

        /**
         * One goods row; the JD and Pinduoduo goods rows extend it.
         */
        public static class RecommendListBean implements Serializable {
            /**
             * Every value here is text, including monthSales and the prices; HomeListItemBean
             * keeps monthSales as an int, so code that moves values between the two row types must
             * convert them.
             */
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
            /**
             * Public with no accessor; subclasses such as JdListBean inherit it and read it
             * directly.
             */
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

            /**
             * The price stays text; a parse is needed before any arithmetic, and the parse throws
             * on empty or null text.
             */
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

            /**
             * Commission values are text as well, with the same parse rule as the price.
             */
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
