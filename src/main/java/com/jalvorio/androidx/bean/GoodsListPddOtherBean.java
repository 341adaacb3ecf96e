package com.jalvorio.androidx.bean;

/**
 * The Pinduoduo goods list: the same answer as the JD one ({@link GoodsListJdOtherBean}), including its
 * DataBean rows.
 */
public class GoodsListPddOtherBean extends GoodsListJdOtherBean {
}
