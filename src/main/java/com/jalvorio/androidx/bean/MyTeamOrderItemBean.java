/*
 * Holds team order rows; their DataBean inherits every field and accessor of
 * MyOrderItemBean.DataBean.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MyTeamOrderItemBean {

    private int code;
    /**
     * Generics are invariant, so this List<DataBean> cannot be passed where a
     * List<MyOrderItemBean.DataBean> is expected, though each element can.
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

    /**
     * One order row of a team member: the same row as MyOrderItemBean.DataBean.
     */
    public static class DataBean extends MyOrderItemBean.DataBean {
    }
}
