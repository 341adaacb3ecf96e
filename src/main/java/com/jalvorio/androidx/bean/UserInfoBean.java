/*
 * Holds a sign-in result: code and message wrap a DataBean with the account status, the user
 * profile and a session token, and a separate ExtBean carries the account-switch token. UserBean
 * fields are private with plain accessors. token, ext and loginSwitch are public with none, so
 * code that copies only through getters and setters skips them. Nothing here checks that a token
 * or user is present.
 */
package com.jalvorio.androidx.bean;

public class UserInfoBean {

    private int code;
    private String message;
    private DataBean data;
    /**
     * ext sits beside data rather than inside it, so it can be read even when data is null.
     */
    public ExtBean ext;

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

    public static class DataBean {

        /**
         * 0 when no account is bound yet (first WeChat sign-in), otherwise signed in.
         */
        private int status;
        /**
         * user is null until set; check it, and status, before reading the profile.
         */
        private UserBean user;
        /**
         * Session token of the signed-in user.
         */
        public String token;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private int id;
            private String phone;
            private String username;
            private String avatar;
            /**
             * The invite code stays as text exactly as stored; nothing here checks or normalises
             * it.
             */
            private String invitecode;
            /**
             * exp and type are ints that stay 0 when unset, so a missing value and a stored zero
             * look the same.
             */
            private int exp;
            /**
             * Taobao authorisation id, empty when not authorised.
             */
            private String pid;
            /**
             * pid above is text here, while a team member's pid is an int flag. The two share a
             * name but neither a type nor a meaning, so never copy one into the other.
             */
            private int type;
            /**
             * WeChat binding code.
             */
            private String wecautcode;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getInvitecode() {
                return invitecode;
            }

            public void setInvitecode(String invitecode) {
                this.invitecode = invitecode;
            }

            public int getExp() {
                return exp;
            }

            public void setExp(int exp) {
                this.exp = exp;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getWecautcode() {
                return wecautcode;
            }

            public void setWecautcode(String wecautcode) {
                this.wecautcode = wecautcode;
            }
        }
    }

    public static class ExtBean {

        /**
         * Token kept in the saved accounts list for switching accounts.
         */
        public String loginSwitch;
    }
}
