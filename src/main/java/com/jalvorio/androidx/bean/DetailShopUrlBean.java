/*
 * Holds a result code and a DataBean whose only field, shopLinks, is a single string. Both layers
 * keep their fields private, reached only through accessors that store and return values
 * unchanged.
 */
package com.jalvorio.androidx.bean;

public class DetailShopUrlBean {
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
        private String shopLinks;

        public String getShopLinks() {
            return shopLinks;
        }

        public void setShopLinks(String shopLinks) {
            this.shopLinks = shopLinks;
        }
    }
}
