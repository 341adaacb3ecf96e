package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a result code, a message and a list of users, each with name, avatar, role image, phone,
 * invite code, registerData, upgrade time and income, all strings.
 */
public class GetInvestmentPartnerList {
    public int code;

    public String message;

    public List<Data> data;

    public static class Data {
        public String userId;

        public String userName;

        public String avatar;

        public String roleTypeImg;

        public String phone;

        public String inviteCode;

        public String registerData;

        public String upgradeTime;

        public String income;
    }
}
