/*
 * Holds one page of shop goods: a code, then a DataBean with the page count and the records of
 * that page. Each RecordsBean is one goods item behind getter and setter pairs. pages lets a
 * caller tell whether a further page exists, since the records hold only the current page.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallListItemBean {

    private int code;
    /**
     * Null until setData is called, so reaching the goods through getData().getRecords() needs two
     * null checks.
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
         * Number of pages the list has.
         */
        private int pages;
        private List<RecordsBean> records;

        /**
         * A missing page count reads as 0, which means no pages at all.
         */
        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One goods item of the shop.
         */
        public static class RecordsBean {

            private String id;
            private String name;
            private String avatarUrl;
            private String tags;
            /**
             * Prices are doubles, so a value such as 19.9 is held in binary floating point, and
             * sums of several prices can pick up small rounding errors.
             */
            private double salePrice;
            private double orgPrice;
            /**
             * A whole number of units sold, held as an int and not as a string.
             */
            private int realSaleNum;
            /**
             * 1 when the goods is on sale.
             */
            private int enabled;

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

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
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

            public int getRealSaleNum() {
                return realSaleNum;
            }

            public void setRealSaleNum(int realSaleNum) {
                this.realSaleNum = realSaleNum;
            }

            /**
             * Because enabled is an int, a goods item with no value reads as 0, the same as one
             * that is not on sale.
             */
            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }
        }
    }
}
