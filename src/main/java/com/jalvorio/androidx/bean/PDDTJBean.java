/*
 * Holds a recommended-goods reply: a numeric status code, a message and a list of goods entries.
 * Each Data entry carries display, price, shop and commission fields, plus a block of fields used
 * when converting a goods link; nearly all of these are strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

//拼多多推荐
public class PDDTJBean {
    public int code;
    public String message;
    public List<Data> data;

    public static class Data {
        public String cid;
        public String mainPic;
        public String marketingMainPic;
        public String title;
        public String couponPrice;
        public String goodsId;
        public String itemSoldNum;
        public String itemLink;
        public String guideName;
        public String commission;
        public String teamCommission;
        public String channelId;
        public String goodsSign;
        public String originalPrice; // 原价
        public String actualPrice; // 销售价/实际价

        public String shopName;//店铺名
        public String shopType;//店铺代码
        public String shopLogo;//店铺头像
        public String shipScore;//描述分
        public String serviceScore;//服务分
        public String width;//图片长度
        public String height;//图片高度
        /**
         * Unlike the other amounts, commissionRate is a double, so an unset value reads 0.0 where
         * the string fields read null.
         */
        public double commissionRate;//佣金比
        public String monthSales;//月销量

        //拼多多转链字段
        public String id;//商品id
        public String desc;//描述
        public String dtitle;//标题
        public String tlMoney;//淘粮
        public String adLinks;//优惠券链接
        public String secondDesc;

        public String upgradeCommission;//升级返佣

        public String username;//用户名

        public int type;
    }
}
