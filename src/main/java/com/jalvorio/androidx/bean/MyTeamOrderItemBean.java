package com.jalvorio.androidx.bean;

import java.util.List;

public class MyTeamOrderItemBean {

    private int code;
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
     * One order row of a team member, with the fields of MyOrderItemBean.DataBean.
     */
    public static class DataBean {

        private String tradeId;
        private String tkPaidTime;
        private String tkStatus;
        private String itemImg;
        private String itemTitle;
        private String alipayTotalPrice;
        private String totalCommissionFee;

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public String getTkPaidTime() {
            return tkPaidTime;
        }

        public void setTkPaidTime(String tkPaidTime) {
            this.tkPaidTime = tkPaidTime;
        }

        public String getTkStatus() {
            return tkStatus;
        }

        public void setTkStatus(String tkStatus) {
            this.tkStatus = tkStatus;
        }

        public String getItemImg() {
            return itemImg;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getAlipayTotalPrice() {
            return alipayTotalPrice;
        }

        public void setAlipayTotalPrice(String alipayTotalPrice) {
            this.alipayTotalPrice = alipayTotalPrice;
        }

        public String getTotalCommissionFee() {
            return totalCommissionFee;
        }

        public void setTotalCommissionFee(String totalCommissionFee) {
            this.totalCommissionFee = totalCommissionFee;
        }
    }
}
