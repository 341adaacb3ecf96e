package com.jalvorio.androidx.bean;

public class CareJsPraiseBean {
}
