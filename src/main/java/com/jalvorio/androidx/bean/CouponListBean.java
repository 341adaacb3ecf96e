package com.jalvorio.androidx.bean;

public class CouponListBean {
}
