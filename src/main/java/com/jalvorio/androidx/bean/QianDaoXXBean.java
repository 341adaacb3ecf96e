/*
 * Holds a check-in history reply: the current streak, the total check-in count and a list of
 * per-day records. Each record repeats the day's reward fields from a single check-in, with
 * createtime as a string and an isReplenishStatus flag.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class QianDaoXXBean {
    public int code;
    public String message;
    public Data data;

    public static class Data{
        public int todayNum;//当前连续签到天数
        public int signCount;//累计签到天数
        public List<SignList> signList;

        public static class SignList{
            public int id;
            public int userId;
            public int todayNum;
            public String redPackAmount;//红包金额（当天）
            public String redPackScore;//红包分值（当天）
            public int redPackBlindBoxId;//红包盲盒Id（当天）
            public String redPackBlindBoxContent;//红包盲盒内容（当天）
            public String rechargeCoupon;//充值优惠券金额（当天）
            public String signType;//签到类型：1.充值红包 2.新人红包3.邀请红包（VIP）4.额外盲盒（VIP）5.预估收益（VIP）6.充值优惠券7.静默行者8.远程参会
            public String signDate;//签到日期
            public String createtime;
            public boolean isReplenishStatus;
        }
    }
}
