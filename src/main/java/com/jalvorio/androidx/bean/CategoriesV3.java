package com.jalvorio.androidx.bean;

public class CategoriesV3 {
}
