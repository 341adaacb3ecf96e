/*
 * Holds a goods page: a code wraps one DataBean with three lists of picture banners, link banners
 * and goods entries. Banner entries expose public fields. adPlatform has no accessors, while the
 * other two lists do.
 */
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
        /**
         * Each list may be null or empty as stored, and nothing here guarantees an adPlatform
         * entry at index 0, so check the size before reading it.
         */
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

            /**
             * A linkType left unset stays 0, which selects the shop-goods branch, so a missing
             * value never falls back to the coupon case.
             */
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
        public static class PddListBean extends HomeDataBean.DataBean.RecommendListBean implements Serializable {
        }
    }
}
