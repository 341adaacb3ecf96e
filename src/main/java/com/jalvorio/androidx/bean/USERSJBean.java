/*
 * Holds a result made of an int code, a message and a list of Data records. Each record describes
 * one user with account, team, shop and payout details, plus one nested Business record. All
 * members are public fields with no methods, so values are read and written directly and nothing
 * checks them. Unset int fields stay 0 and unset object fields stay null.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class USERSJBean {

    public int code;
    public String message;
    /**
     * This is a list, not a single record, and it is null until assigned. Check for null as well
     * as for an empty list before reading element 0.
     */
    public List<Data> data;

    public static class Data {

        public String addShopTeamerTime;
        public String appleId;
        public int apply;
        public String avatar;
        public String branchofficeIdTime;
        public int branchofficeid;
        /**
         * A single nested object that is null when not set. Its own id is a String while the
         * enclosing Data.id is an int, so the two cannot be compared directly.
         */
        public Business business;
        public int exp;
        public int expShop;
        public int fatherid;
        public int headquartersid;
        public String headquartersidtime;
        public int id;
        public int ifNew;
        public String invite;
        public String invitecode;
        public int isDel;
        public int isManager;
        public int isMsn;
        public int iscompany;
        public String jdPid;
        public String jurisdiction;
        public String levelCode;
        public int levelIndex;
        public String loginDate;
        public String myOpenid;
        public String myShopTeamerId;
        public int number;
        public String operatorcode;
        public String parentList;
        public int payStatus;
        public String phone;
        public String pid;
        public String pwd;
        public String realName;
        public String reason;
        public int regimentalId;
        public String registerData;
        public String roleType;
        public String sex;
        public String shopId;
        public String shopNums;
        public int shopStatus;
        public int shopTeamer;
        public int shopType;
        public int specialType;
        public String supCode;
        public String teamDate;
        public int teamqx;
        public int teamtype;
        public int type;
        public String unionId;
        public String userName;
        public String usercode;
        public String vpPid;
        public String wecAutCode;
        public String weixin;
        public String zfb;
        public String zfbName;

        /**
         * Static nested class, so it can be created without a Data instance. latitude and
         * longitude are held as Strings and must be parsed before any arithmetic.
         */
        public static class Business {

            public String address;
            public String ads;
            public double bondPrice;
            public String city;
            public String county;
            public String createBy;
            public String createTime;
            public int enableStatus;
            public String externalOrderNo;
            public String externalTransactionNo;
            public String flowId;
            public String headimg;
            public String id;
            public int isBond;
            public int isdel;
            public String latitude;
            public int lb;
            public String longitude;
            public String mobile;
            public String name;
            public Params params;
            public int paymethod;
            public String province;
            public String pwd;
            public String qrcode;
            public String remark;
            public String remk;
            public String searchValue;
            public int sort;
            public String title;
            public int typeVal;
            public String updateBy;
            public String updateTime;
            public String username;

            /**
             * Has no fields, so a Params instance carries no values and anything meant to go here
             * has nowhere to be stored.
             */
            public static class Params {
            }
        }
    }
}
