/*
 * Holds a status code and a list of short goods rows (id, dtitle, picture, actual price) behind
 * getters and setters.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HorizontalScrollBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list, which is null if it was never set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A smaller row than HomeListItemBean.DataBean; its four fields share their names and String
     * type with that row's fields.
     */
    public static class DataBean {
        private String goodsId;
        private String dtitle;
        private String mainPic;
        /**
         * Text, so sorting rows by price needs a parse first; compared as strings, "10" sorts
         * before "9".
         */
        private String actualPrice;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getDtitle() {
            return dtitle;
        }

        public void setDtitle(String dtitle) {
            this.dtitle = dtitle;
        }

        public String getMainPic() {
            return mainPic;
        }

        public void setMainPic(String mainPic) {
            this.mainPic = mainPic;
        }

        /**
         * Returns the raw text as stored.
         */
        public String getActualPrice() {
            return actualPrice;
        }

        public void setActualPrice(String actualPrice) {
            this.actualPrice = actualPrice;
        }
    }
}
