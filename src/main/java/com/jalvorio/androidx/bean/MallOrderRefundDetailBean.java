/*
 * Holds the reply for one mall order's refund: a result code and a data object with the shop name,
 * order number, creation time, refund total, one after-sale record and the goods being refunded.
 * Callers read code first and then walk data. The nested types are plain holders with getters and
 * setters and no logic, so every value is exactly what was stored, and an unset field stays null,
 * 0 or 0.0. Nothing checks totalCbPrice against the goods' prices and counts.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MallOrderRefundDetailBean {

    /**
     * Result code of the reply; the class does not interpret it, so callers decide which values
     * mean success before reading data.
     */
    private int code;
    /**
     * Null when the reply carries no data object; getData passes that null straight through.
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

        private String businessName;
        private String externalOrderNo;
        /**
         * Kept as text exactly as received; no parsing or time zone handling happens here.
         */
        private String createTime;
        /**
         * Refund total in yuan.
         */
        private double totalCbPrice;
        /**
         * A single after-sale record, not a list, so one refund detail describes one refund
         * request and its review state.
         */
        private OrdersAfterBean ordersAfter;
        /**
         * Goods covered by the refund; may be null, so iterate only after a null check.
         */
        private List<GoodsListBean> goodsList;

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getExternalOrderNo() {
            return externalOrderNo;
        }

        public void setExternalOrderNo(String externalOrderNo) {
            this.externalOrderNo = externalOrderNo;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getTotalCbPrice() {
            return totalCbPrice;
        }

        public void setTotalCbPrice(double totalCbPrice) {
            this.totalCbPrice = totalCbPrice;
        }

        public OrdersAfterBean getOrdersAfter() {
            return ordersAfter;
        }

        public void setOrdersAfter(OrdersAfterBean ordersAfter) {
            this.ordersAfter = ordersAfter;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public static class OrdersAfterBean {

            private String id;
            private String createTime;
            /**
             * 0 under review, 1 waiting for the return shipment, 2 shipped and waiting for the refund, 3 done.
             */
            private int deliverySate;
            /**
             * Review opinion, null when there is none.
             */
            private String remk;
            /**
             * Review explanation, null when there is none.
             */
            private String sub;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            /**
             * Returns the raw state number with no range check; an unset value reads as 0, the
             * same as the under-review state.
             */
            public int getDeliverySate() {
                return deliverySate;
            }

            public void setDeliverySate(int deliverySate) {
                this.deliverySate = deliverySate;
            }

            public String getRemk() {
                return remk;
            }

            public void setRemk(String remk) {
                this.remk = remk;
            }

            public String getSub() {
                return sub;
            }

            public void setSub(String sub) {
                this.sub = sub;
            }
        }

        /**
         * One refunded goods line; unlike the goods in the order list reply it carries no summed
         * price.
         */
        public static class GoodsListBean {

            private String goodName;
            private String goodImage;
            private String goodSkuName;
            /**
             * Unit price of the SKU; no line total is stored, so any amount for the line has to be
             * derived from this and goodCount, e.g. 12.5 and 2 give 25.0.
             */
            private double goodSkuPrice;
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
        }
    }
}
