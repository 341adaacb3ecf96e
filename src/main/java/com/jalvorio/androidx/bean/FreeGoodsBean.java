/*
 * Holds a code, a message and a list of goods entries that mix int counts, double prices, String
 * timestamps and two booleans, used and buy.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class FreeGoodsBean {
    public int code;

    public String message;

    public List<Data> data;

    public static class Data {
        public int freeTotal;

        public int isDeleted;

        public String goodsId;

        public String createTime;

        public String mainPic;

        public boolean used;

        /**
         * actualPrice and originalPrice are doubles, whereas most other beans here keep prices as
         * Strings.
         */
        public double actualPrice;

        public String title;

        public double originalPrice;

        public int updateBy;

        public String shopLogo;

        public int sellTotal;

        public String updateTime;

        public int flowSource;

        public int id;

        public int createBy;

        public int presellTotal;

        public String name;

        public boolean buy;
    }
}
