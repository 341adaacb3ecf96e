/*
 * Holds a share token result: an int code and message wrap one DataBean carrying the token text
 * and a short link, both plain strings with getters and setters.
 */
package com.jalvorio.androidx.bean;

public class TKLDataBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A Taobao share token made for one goods item.
     */
    public static class DataBean {

        /**
         * The token text (淘口令).
         */
        private String tpwd;
        /**
         * Both strings stay null until set and are neither checked nor trimmed here, so callers
         * must guard before use.
         */
        private String shortUrl;

        public String getTpwd() {
            return tpwd;
        }

        public void setTpwd(String tpwd) {
            this.tpwd = tpwd;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }
    }
}
