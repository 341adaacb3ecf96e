/*
 * Holds a list of the user's shop orders: a code, then a DataBean with records. Each RecordsBean
 * is one order from one business, with its status and its goods as GoodsListBean lines. Everything
 * sits behind getter and setter pairs that store and return values as given, and unlike the paged
 * beans there is no page count here.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallOrderListBean {

    private int code;
    /**
     * Null until setData is called.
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

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String id;
            /**
             * 0 unpaid, 1 paid and waiting for delivery, 2 shipped, 3 finished; other values are refund states.
             */
            private int status;
            private String businessName;
            /**
             * Null until setGoodsList is called; one order can hold several goods lines here.
             */
            private List<GoodsListBean> goodsList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * A status missing from the data reads as 0, the same as unpaid; any value outside 0
             * to 3, such as 4 or -1, is a refund state.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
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
                private int goodCount;
                /**
                 * Stored as a double, unlike the string goodSkuPrice in MallOrderRefundBean, so
                 * the two beans' prices are read in different ways.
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

                /**
                 * A count that was never set reads as 0.
                 */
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
