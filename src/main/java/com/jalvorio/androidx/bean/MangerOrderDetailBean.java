/*
 * Holds one merchant-side order detail reply: code plus data with the order id and status, buyer
 * name and contacts, address parts, price figures, times, remark, goods lines and delivery
 * records. Everything is plain storage with accessors; no method derives or checks a value, so
 * status codes, money and times come through as stored. The address is split into province, city,
 * county and addr, so a full address has to be built by joining these parts.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MangerOrderDetailBean {

    /**
     * Result code; read it before data, which may be null.
     */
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

        private String id;
        /**
         * 0 unpaid, 1 paid, 2 shipped, 3 finished, 97 cancelled, 98 refunded, 99 payment failed.
         */
        private int status;
        private String name;
        /**
         * Kept apart from mobile; both are stored as given and either may be null.
         */
        private String phone;
        private String mobile;
        private String province;
        private String city;
        private String county;
        private String addr;
        /**
         * No relation among unitPrice, useCouponDeduction and totalPrice is enforced here; 50.0
         * and 5.0 do not force totalPrice to 45.0.
         */
        private double unitPrice;
        /**
         * Reads 0.0 both when no coupon was used and when the field is missing, and the two cases
         * cannot be told apart.
         */
        private double useCouponDeduction;
        private double totalPrice;
        /**
         * Text as received; none of the time fields is parsed.
         */
        private String createTime;
        /**
         * null until the order is paid.
         */
        private String payTime;
        /**
         * null until the order is shipped.
         */
        private String sendTime;
        private String remk;
        /**
         * Goods lines of the order; null if the reply lacks them, so check before iterating.
         */
        private List<GoodsListBean> goodsList;
        /**
         * Delivery progress, newest first.
         */
        private List<RecordListBean> recordList;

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

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getUseCouponDeduction() {
            return useCouponDeduction;
        }

        public void setUseCouponDeduction(double useCouponDeduction) {
            this.useCouponDeduction = useCouponDeduction;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public String getRemk() {
            return remk;
        }

        public void setRemk(String remk) {
            this.remk = remk;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<RecordListBean> getRecordList() {
            return recordList;
        }

        public void setRecordList(List<RecordListBean> recordList) {
            this.recordList = recordList;
        }

        /**
         * Unlike the list reply's goods, this has no SKU name or summed price; a line amount must
         * be formed from goodSkuPrice and goodCount, e.g. 8.0 and 3 give 24.0.
         */
        public static class GoodsListBean {

            private String goodName;
            private String goodImage;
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

        /**
         * One delivery progress entry; remk holds its text and createTime its time, both as
         * received.
         */
        public static class RecordListBean {

            private String id;
            private String remk;
            private String createTime;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRemk() {
                return remk;
            }

            public void setRemk(String remk) {
                this.remk = remk;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
