package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code and a Data object with a list of image strings and the user's name, avatar,
 * invitecode, inviteUrl and shareImg.
 */
public class FriendYaoQingDataBean {
    public int code;

    public Data data;

    public static class Data {
        public List<String> imgs;

        public UserInfo userInfo;

        public static class UserInfo {
            public String username;

            public String avatar;

            public String invitecode;

            public String inviteUrl;

            public String shareImg;
        }
    }
}
