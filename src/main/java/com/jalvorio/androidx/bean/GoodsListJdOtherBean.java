/*
 * Holds a status code and a list of goods rows behind getters and setters; the row type reuses
 * every field of HomeDataBean's RecommendListBean.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GoodsListJdOtherBean {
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
     * Adds nothing, so it inherits Serializable and all of RecommendListBean's fields and
     * accessors.
     */
    public static class DataBean extends HomeDataBean.DataBean.RecommendListBean {
    }
}
