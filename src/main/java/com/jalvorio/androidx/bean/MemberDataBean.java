/*
 * Holds the current user's profile reply: code, message and data wrapping a single user object.
 * The user's private fields have accessors, while roleType, vipTime, havePayPwd and is_msn are
 * public fields with none, so callers read those directly. Membership has to be read from roleType
 * and vipTime together, since roleType 10 alone does not tell whether the period has ended.
 */
package com.jalvorio.androidx.bean;

public class MemberDataBean {

    private int code;
    /**
     * Message text of the reply, kept separate from code.
     */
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

    public static class DataBean {

        /**
         * The only member of data; null when the reply carries no user.
         */
        private UserBean user;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Empty strings mark the unbound accounts in weixin, wecautcode, zfb and pid, so test for
         * empty as well as null before treating one as bound.
         */
        public static class UserBean {

            private String avatar;
            private String username;
            /**
             * Kept as text, not as a number or enum; the class gives no mapping.
             */
            private String sex;
            private String phone;
            /**
             * WeChat number, empty when unset.
             */
            private String weixin;
            /**
             * WeChat binding code, empty when WeChat is not bound.
             */
            private String wecautcode;
            private String invitecode;
            /**
             * Alipay account, empty when not bound.
             */
            private String zfb;
            /**
             * Taobao authorisation id, empty when not authorised.
             */
            private String pid;
            /**
             * 1 member, 10 member until vipTime, 20, 30 and 31 lifetime members.
             */
            public int roleType;
            /**
             * End of the membership, read with roleType 10.
             */
            public String vipTime;
            /**
             * False both when no payment password is set and when the field is absent.
             */
            public boolean havePayPwd;
            /**
             * 1 when push messages are switched on.
             */
            public int is_msn;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getWeixin() {
                return weixin;
            }

            public void setWeixin(String weixin) {
                this.weixin = weixin;
            }

            public String getWecautcode() {
                return wecautcode;
            }

            public void setWecautcode(String wecautcode) {
                this.wecautcode = wecautcode;
            }

            public String getInvitecode() {
                return invitecode;
            }

            public void setInvitecode(String invitecode) {
                this.invitecode = invitecode;
            }

            public String getZfb() {
                return zfb;
            }

            public void setZfb(String zfb) {
                this.zfb = zfb;
            }

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }
        }
    }
}
