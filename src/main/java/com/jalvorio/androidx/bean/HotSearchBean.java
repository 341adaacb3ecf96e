/*
 * Holds a status code and a flat list of strings with no row type, unlike HotSearchKeywordBean,
 * which wraps each entry in a hotName row.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class HotSearchBean {
    private int code;
    private List<String> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
