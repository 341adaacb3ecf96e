/*
 * Request holder whose public string fields are filled by the caller. source starts as "19", so
 * every new instance carries that value unless it is overwritten.
 */
package com.jalvorio.androidx.bean;

public class weiKeYunRechargeReq {

    /**
     * 手机号码
     */
    public String mobile;
    /**
     * 面值
     */
    public String money;
    /**
     * 渠道编号
     */
    public String change;
    /**
     * 充值类型
     */
    public String rechargeType;
    /**
     * 是否自动切换渠道
     */
    public String isOpenAutoRecharge;
    public String isUseVoucher;

    public  String source = "19";
}
