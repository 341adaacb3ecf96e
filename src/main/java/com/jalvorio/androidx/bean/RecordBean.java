/*
 * Holds a withdrawal-record reply: total income, total withdrawn and a list of withdrawal entries.
 * Each entry has the applicant, the amount, the payment method and status codes, plus one order id
 * per payment method; transDate is an untyped Object and orders is a list of unknown element type.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class RecordBean {
    public int code;
    public String message;
    public Data data;

    public static class Data{
        public double totalPrice;//累计收入
        public double withdrawingPrice;//累计提现
        public List<Records> records;

        public static class Records{
            public int id;
            public int userId;
            public String account;
            public String name;
            public double applyPrice;//提现金额
            public String phone;
            public String applyTime;//申请时间
            public int applyType;//支付方式  0 微信零钱 1支付宝
            public int applyStatus;//申请状态 0拒绝 1同意 2待处理
            public String payFundOrderId;//支付宝支付单号
            public String orderId;//微信支付单号
            public Object transDate;//打款时间
            public List<?> orders;
        }
    }
}
