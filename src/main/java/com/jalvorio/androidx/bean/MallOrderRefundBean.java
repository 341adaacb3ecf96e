/*
 * Holds a page of after-sales orders: a code, then a DataBean with a page count and records. Each
 * RecordsBean is one refund case holding both the order id and the after-sales order id, its
 * review state and its goods lines. Access goes only through getter and setter pairs, which store
 * values without checks.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallOrderRefundBean {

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

        /**
         * Number of pages the list has.
         */
        private int pages;
        private List<RecordsBean> records;

        /**
         * Reads as 0 when the response carries no page count.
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

        public static class RecordsBean {

            /**
             * id and afterOrderId are different ids, and only afterOrderId opens the detail
             * screen, so the two must not be swapped.
             */
            private String id;
            /**
             * The after-sales order the detail screen is opened with.
             */
            private String afterOrderId;
            private String businessName;
            /**
             * 0 under review, 1 waiting for delivery, 2 shipped and waiting for the refund, 3 passed.
             */
            private int deliverySate;
            /**
             * Null until setGoodsList is called.
             */
            private List<GoodsListBean> goodsList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAfterOrderId() {
                return afterOrderId;
            }

            public void setAfterOrderId(String afterOrderId) {
                this.afterOrderId = afterOrderId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            /**
             * Callers use getDeliverySate and setDeliverySate exactly as named. A state that was
             * never set reads as 0, which is the under-review value, and values other than 0 to 3
             * have no meaning given here.
             */
            public int getDeliverySate() {
                return deliverySate;
            }

            public void setDeliverySate(int deliverySate) {
                this.deliverySate = deliverySate;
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
                /**
                 * goodSkuPrice is a string, so it is shown as given; multiplying it by goodCount
                 * needs parsing first, so "12.50" times 2 gives 25.00.
                 */
                private String goodSkuPrice;
                private int goodCount;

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

                public String getGoodSkuPrice() {
                    return goodSkuPrice;
                }

                public void setGoodSkuPrice(String goodSkuPrice) {
                    this.goodSkuPrice = goodSkuPrice;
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
            }
        }
    }
}
