package com.jalvorio.androidx.bean;

public class passbackParams {

    /**
     *     productNo：商品ID
     *     count：购买数量
     *     rechargeType：充值类型  1：电话  2：QB（QQ主充)  4：QF（QQ分Q币充)  8：QC (QQ钻包月)
     *     rechargeNumber：充值号码 如QQ号
     */

    public String productNo;
    public String count;
    /**
     * rechargeType is a string here, though the codes listed above are numbers.
     */
    public String rechargeType;
    public String rechargeNumber;

}
