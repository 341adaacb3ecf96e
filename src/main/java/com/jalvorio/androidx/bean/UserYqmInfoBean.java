/*
 * Holds a response that looks up an invitation code: a status code and the owner's avatar and
 * username.
 */
package com.jalvorio.androidx.bean;

public class UserYqmInfoBean {

    private int code;
    /**
     * Null until set; getData() returns it without a check.
     */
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

    /**
     * The user who owns the invitation code.
     */
    public static class DataBean {

        /**
         * Both values are stored as set, with no check, and either one is null when never set.
         */
        private String avatar;
        private String username;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
