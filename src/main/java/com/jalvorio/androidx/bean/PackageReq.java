/*
 * Request body for saving packages: a list of package entries, each with its own list of item
 * categories. Every field starts as an empty string or an empty list, so nothing is null unless
 * reassigned, and all three types are Serializable.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PackageReq implements Serializable {
    public List<localGoodsSkuBos> localGoodsSkuBos = new ArrayList<>();

    public static class localGoodsSkuBos implements Serializable {
        public List<itemInfoList> itemInfoList = new ArrayList<>();
        public String skuName = "";//套餐名称
        public String salePrice = "";//套餐单价
        public String inventory = "";//套餐库存
        public String pftTid ="";//套餐ID 不传默认添加新套餐,后续维护传套餐ID
        public String grainCommission = "";//预估淘粮返还

        public static class itemInfoList implements Serializable {
            public String name = "";//商品分类
            public String price = "";//商品分类单价
            public String quantity = "";//商品分类库存
        }
    }
}
