/*
 * Holds a computed total: amounts as doubles, flags, and a list of groups. Each group is a
 * business with a title and image, plus lines that carry sku, spu, count, amount, type and a
 * remark.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class ComputeBean {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public double payTotalAmount;
        public double freightAmount;
        public double discountTotalAmount;
        public boolean useStrictFlag;
        /**
         * availableStrict and openMemberCanReducedAmount are text, while the other amounts are
         * doubles that default to 0.0 when absent.
         */
        public String availableStrict;
        public boolean showOpenMemberLabel;
        public double cdKeyThreshold;
        public double availableMaxRice;
        public List<OrderConfirmDataList> orderConfirmDataList;
        public String openMemberCanReducedAmount;

        public static class OrderConfirmDataList {
            public List<OrderConfirmVos> orderConfirmVos;
            public Business business;

            /**
             * Each line's totalAmount is a separate double from payTotalAmount above; nothing here
             * checks that the lines add up to it.
             */
            public static class OrderConfirmVos {
                public GoodsSku goodsSku;
                public GoodsSpu goodsSpu;
                public int num;
                public double totalAmount;
                public int type;
                public String beizhu;

                public static class GoodsSku {
                    public String avatarUrl;
                    public String skuItemNames;
                }

                public static class GoodsSpu {
                    public String name;
                }
            }

            public static class Business {
                public String headimg;
                public String title;
            }
        }
    }
}
