/*
 * Request body for a payment call: top-level order fields plus a list of per-item entries, each
 * naming a spu and sku pair, its count and its seller. The outer class and its nested item type
 * both implement Serializable, so an instance can be written out by Java serialization.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DoPayNewReq implements Serializable {
    /**
     * Starts as an empty ArrayList rather than null, so callers can add items without creating the
     * list first.
     */
    public List<spuSkuDtoList> spuSkuDtoList = new ArrayList<>();
    public String addressId = "";
    public String carIds = "";
    /**
     * p and v keep their fixed defaults "1" and "3.52" unless a caller overwrites them; every
     * other String field here defaults to the empty string, not null.
     */
    public String p = "1";
    public String v = "3.52";
    public String inviteId = ""; //--邀请人AITAOKE_ID
    public String paymethod = "";
    public String payPwd = "";
    public String platform = "";
    public String useTime = "";
    public String mobile =  "";
    public String name =  "";
    public String idCard =  "";
    public String remark =  "";
    public String useCouponId =  "";
    public String useIntegral =  "";
    public boolean useCouponStrict;//是否严格使⽤优惠券

    /**
     * Item fields have no initializers, so each stays null until set; num is held as a String, not
     * a number.
     */
    public static class spuSkuDtoList implements Serializable {
        public String num;//商品种类数量
        public String remk;//备注
        public String sellerBusinessId;//商家id
        public String shareUserId;//邀请人AITAOKE_ID
        public String skuId;//商品规格id
        public String spuId;//商品id
        public String wxId;//微信id
    }
}
