/*
 * Holds a code, two message strings, an Ext and a list of Data order records in which nearly every
 * value is a string, with nested item lists and a nested record holding a participant list. The
 * outer class and every nested class implement Serializable, so the whole tree can be written with
 * Java serialization as long as each list it holds is itself serializable. None of them declares
 * serialVersionUID, so a field change makes earlier serialized copies unreadable.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable {

    public int code;
    public String msg;
    public String message;
    public Ext ext;
    public List<Data> data;

    public static class Ext implements Serializable {
    }

    public static class Data implements Serializable{

        public String cdKeyDeductionPrice;
        public String tradeId;
        public String title;
        public String channel;
        public String avatar;
        public String externalOrderNo;
        public String totalPrice;
        public String goodCount;
        public String goodImage;
        public String goodName;
        public String tkStatus;
        public String status;
        public String refAmount;
        public String cardNum;
        public String payType;
        public String goodId;
        public String goodSkuId;
        public String goodSkuName;
        public String goodSkuPrice;
        public String isAutoRecharge;
        public String payTypeStr;
        public String rechargeNumber;
        public String tkCreateTime;
        public String payPrice;
        public String tkStatusStr;
        public String createTime;
        public String money;
        public String payTime;
        public String mobile;
        public String operator;
        public String lb;
        public String afterState;
        public String afterLb;
        public String afterOrderId;
        public String city;
        public String province;
        public String oilNo;
        public String gasName;
        public String litre;
        public String gasLogoBig;
        /**
         * type and rechargeType are the only ints in Data, so they read as 0 when unset. Every
         * other Data field is a string, a list or a CollageRecordVo and stays null when unset.
         */
        public int type;
        public String tkPaidTime;
        public String channelUrl;
        public String reduceCommission;
        public String refundTime;
        public String thirdPartyReturnReason;
        public String activityId;
        public String tempId;
        public String collageRecordId;
        public CollageRecordVo collageRecordVo;
        public String amountDiscounts;
        public String amountGun;
        public String riceDeductionCount;
        public String riceDeductionPrice;
        public List<OrderGoodsVOS> orderGoodsVOS;
        public int rechargeType;
        public String deliverySate;
        public String location;
        public String flowSource;

        public static class OrderGoodsVOS implements Serializable{
            public String goodId;
            public String goodName;
            public String goodSkuId;
            public String goodSkuName;
            public String goodSkuPrice;
            public String sellerBusinessId;
            public String ordersId;
            public String goodCount;
            public String goodImage;
            /**
             * orderType is the only int here. goodCount and goodSkuPrice are strings, so a line
             * total such as "2" times "9.90" needs parsing first.
             */
            public int orderType;
        }

        public static class CollageRecordVo implements Serializable {
            public String id;
            public String activityId;
            public int memberNum;
            public int notYetNum;
            public int isFinish;
            /**
             * ts is a long, the only 64-bit field in the tree, so it can hold values beyond the
             * int range.
             */
            public long ts;
            public List<SpellUserVos> spellUserVos;
            public static class SpellUserVos  implements Serializable {
                public String avatar;
                public String username;
            }
        }

        /**
         * These two fields are members of Data even though they follow the nested classes;
         * declaration order does not change that.
         */
        public String productCount;
        public String isCommit;
    }
}
