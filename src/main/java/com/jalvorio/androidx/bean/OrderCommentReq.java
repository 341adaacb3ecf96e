/*
 * Builds an order comment request from one orderId and a list of Data items. Each item is preset
 * so that, sent untouched, it carries empty text, service and logistics scores of "0" and a
 * product score of "5".
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderCommentReq implements Serializable {
    public String orderId;
    /**
     * Starts as an empty ArrayList, so callers can add items without a null check.
     */
    public List<Data> commentItemList = new ArrayList<>();
    public static class Data implements Serializable {
        public String orderDetailsId;
        public String title;//商品标题或者团长或个人商家标题
        public String cnts = "";//评价内容
        public String logisticsScore = "0";//物流评分
        public String pictures = "";//评价图片
        public String serviceRating = "0";//服务评分
        public String start = "5";//商品评分
        public String img;
    }
}
