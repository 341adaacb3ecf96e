/*
 * Holds one page of the merchant order list: code, then data with the page count and this page's
 * records. Each record gives the order id, status, buyer name and mobile and its goods, and each
 * goods line carries a sumPrice beside unit price and count. The types only store values; the
 * reply keeps no current page number, so the caller has to track which page it asked for.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MangerOrderListBean {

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

    public static class DataBean {

        /**
         * Total page count as sent; an unset value reads 0.
         */
        private int pages;
        /**
         * Orders of this page; may be null, so check before iterating.
         */
        private List<RecordsBean> records;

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
         * Summary of one order; it lacks the address, price breakdown and times that the detail
         * reply carries.
         */
        public static class RecordsBean {

            private String id;
            /**
             * 0 unpaid, 1 paid, 2 shipped, 3 finished, 97 cancelled, 98 refunded, 99 payment failed.
             */
            private int status;
            private String name;
            private String mobile;
            /**
             * Goods of this order, each with its own sumPrice.
             */
            private List<GoodsListBean> goodsList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public List<GoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<GoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }

            public static class GoodsListBean {

                private String goodName;
                private String goodImage;
                private String goodSkuName;
                private double goodSkuPrice;
                private int goodCount;
                /**
                 * Line total as sent; nothing checks it against goodSkuPrice times goodCount,
                 * which for 2.5 and 4 would be 10.0.
                 */
                private double sumPrice;

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public String getGoodImage() {
                    return goodImage;
                }

                public void setGoodImage(String goodImage) {
                    this.goodImage = goodImage;
                }

                public String getGoodSkuName() {
                    return goodSkuName;
                }

                public void setGoodSkuName(String goodSkuName) {
                    this.goodSkuName = goodSkuName;
                }

                public double getGoodSkuPrice() {
                    return goodSkuPrice;
                }

                public void setGoodSkuPrice(double goodSkuPrice) {
                    this.goodSkuPrice = goodSkuPrice;
                }

                public int getGoodCount() {
                    return goodCount;
                }

                public void setGoodCount(int goodCount) {
                    this.goodCount = goodCount;
                }

                public double getSumPrice() {
                    return sumPrice;
                }

                public void setSumPrice(double sumPrice) {
                    this.sumPrice = sumPrice;
                }
            }
        }
    }
}
