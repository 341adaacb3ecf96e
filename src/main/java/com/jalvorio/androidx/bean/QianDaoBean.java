/*
 * Holds a daily check-in reply: a status code, a message and one Data describing the day's
 * check-in and its rewards. Data carries the streak count, the day's red-pack fields and the
 * seventh-day and third-day rewards. Three nested types hold the VIP blind box, its detail entries
 * and the lucky-reward record. Similar values use different types, such as signType as a string
 * but blindBoxType as an int, so compare each value in its own type.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class QianDaoBean {
    public int code;
    public String message;
    public Data data;

    public static class Data {
        public int todayNum;//连续签到天数（当前）
        public String redPackAmount;//红包金额（当天）
        public String redPackScore;//红包分值（当天）
        public int redPackBlindBoxId;//红包盲盒Id（当天）
        public String redPackBlindBoxContent;//红包盲盒内容（当天）
        public String rechargeCoupon;//充值优惠券金额（当天）
        public String inviteNum;//邀请人数（连续签到第7天奖励）
        public String futureAmount;//预估收益（连续签到第7天奖励）
        public VipBlindBox vipBlindBox;//开通VIP额外盲盒内容（连续签到第7天奖励）
        public List<VipBlindBoxDetailList> vipBlindBoxDetailList;
        public VipBlindBoxWarehouse vipBlindBoxWarehouse;//幸运奖励
        /**
         * A primitive boolean, so an unset value reads false, the same as no task.
         */
        public boolean isTask;//是否有任务，新用户必黑本地（连续签到第3天）
        public String taskResult;//任务结果 (连续签到第3天奖励)
        public String taskContent;//任务内容
        /**
         * A string, so compare with "1" and not with the int 1; the listed codes run from 1 to 8.
         */
        public String signType;//签到类型 1.充值红包 2.新人红包3.邀请红包（VIP）4.额外盲盒（VIP）5.预估收益（VIP）6.充值优惠券7.静默行者8.远程参会
        public int id;
        public int userId;
        public String signDate;//签到日期
        public long createtime;

        public static class VipBlindBoxDetailList {
            public int id;
            public int blindBoxId;
            public String title;
            public String img;
            public String price;
            public String type;
            public String drawOddsShow;
            public String drawOddsReal;
            public int isDelete;
            /**
             * An int here, while the other createtime fields in this file are longs.
             */
            public int createtime;
        }

        public static class  VipBlindBox{
            public int id;
            public String blindBoxTitle;//盲盒名称
            public String bindBoxContent;//盲盒内容 充值红包 新人红包 邀请红包 充值优惠券
            public int blindBoxType;//盲盒类型（1.充值红包目前注册赠送，只有一个盲盒类型（最终奖励默认配置获得） 2.信息任务盲盒(邀请任务，失败任务) 3.可开发的新盲盒）
            public String drawOdds;//提现赔率
            public String message;//文案
            public long createtime;
            public String image;//图片
            public int isOpen;//是否已开启 0 未开启 1已开启
            public int isDelete;//是否已删除 0未删除，1已删除
        }

        public static class VipBlindBoxWarehouse {
            public int id;
            public int userId;
            public int blindBoxId;//盲盒Id（系统的）
            public String blindBoxContent;//盲盒内容（可展示信息）
            public int status;//状态 0~删除 1开启 2已结算（提现）
            public String prizeMessage;//文案（付款成功、打款失败、邀请注册）
            public long createtime;
        }
    }
}
