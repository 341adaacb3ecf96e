/*
 * Holds the result of the shop login: a code and a DataBean whose only field is the session token.
 * Neither data nor token is set until its setter runs, so both getData and getToken need a null
 * check before the token is used.
 */
package com.jalvorio.androidx.bean;

public class MallLoginInfoBean {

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

        /**
         * Session token of the shop, sent as the "token" header.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
