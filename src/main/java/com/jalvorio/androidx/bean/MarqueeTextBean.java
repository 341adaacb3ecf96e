/*
 * Holds a list of short text entries, each pointing to a goods id, under a result code; data may
 * be null when the reply carries none.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MarqueeTextBean {

    private int code;
    /**
     * A list directly under data, not wrapped in an object; null when absent.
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

    public static class DataBean {

        /**
         * The field name is spelled titile by the server.
         */
        private String titile;
        /**
         * Id of the goods the entry refers to, kept as text.
         */
        private String goodsId;

        public String getTitile() {
            return titile;
        }

        public void setTitile(String titile) {
            this.titile = titile;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
