/*
 * Holds the user's collected goods as a code and a list of DataBean rows. Each row mixes private
 * fields, reached through getters and setters, with public fields that are read directly. likeId
 * and sellerBusinessId have no accessors, and isselect starts as false for every row.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallCollectListBean {

    private int code;
    /**
     * Stays null until setData is called; getData returns this same list, so edits to it are seen
     * by every holder of this object.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One collected goods item of the shop.
     */
    public static class DataBean {

        /**
         * Goods id.
         */
        private String id;
        private String name;
        private String avatarUrl;
        /**
         * Price and sale count are strings, so they are shown as given and must be parsed before
         * any arithmetic.
         */
        private String salePrice;
        private String saleNum;
        /**
         * Specification text, may be null or empty.
         */
        private String tags;
        /**
         * Id of the collection entry, sent when entries are removed.
         */
        public String likeId;
        /**
         * Public like likeId, with no getter or setter. id names the goods while likeId names the
         * collection entry, so the two must not be swapped.
         */
        public String sellerBusinessId;
        /**
         * Whether the row is ticked in edit mode; kept on the screen only.
         */
        public boolean isselect;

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

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }
    }
}
