/*
 * Holds a goods list answer with no status code: a payload of ad platform images, ad links and
 * goods rows, all Serializable. Its ad types mirror HomeDataBean's in name but are separate
 * classes, so an instance of one can't be passed where the other is expected. JdListBean reuses
 * RecommendListBean's fields.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class JdGoodsListDataBean implements Serializable {
    /**
     * The only field, so this answer type keeps no status code.
     */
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

        /**
         * Unlike HomeDataBean's AdLinksBean, this one has no nested adLinks list.
         */
        public static class AdLinksBean implements Serializable {
            public String imgUrl;

            public int linkType;

            public String goodsId;
        }

        /**
         * The row adds no fields; the Serializable clause repeats what RecommendListBean already
         * provides.
         */
        public static class JdListBean extends HomeDataBean.DataBean.RecommendListBean implements Serializable {
        }
    }
}
