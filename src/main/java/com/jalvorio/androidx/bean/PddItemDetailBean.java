/*
 * Holds a goods-detail reply as private fields behind getters and setters: a status code, a
 * message and one DataBean with category, coupon, shop-coupon, price, rating, commission and media
 * fields. Coupon flags are ints holding 1 or 0 rather than booleans. Prices and rates arrive in
 * stated units that callers must convert, and the list getters hand back the stored list itself.
 * Two fields, pgradetext and itemLink, are public with no accessors and are read or written
 * directly.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * 拼多多商品详情解析
 *
 */
public class PddItemDetailBean {

    /**
     * Primitive int, so an instance whose setCode was never called holds 0 rather than null, and a
     * missing code cannot be told from a zero code.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called; getData returns it unchecked, so callers must test for null
     * before reading any goods field.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Goods detail body; every private field has a getter and setter pair that stores and returns
     * the value unchanged, with no parsing, unit conversion or default applied.
     */
    public static class DataBean {

        private int categoryId;//类目id
        private String categoryName;//类目名称
        private String commission;
        /**
         * An int with no unit stated here; unlike the price strings below it needs no parsing, and
         * an unset value reads 0, the same as a zero-value coupon.
         */
        private int couponDiscount;//优惠券面额
        /**
         * Kept as a string with no unit stated, unlike the mall coupon times, which are documented
         * as seconds; check the format before treating it as a timestamp.
         */
        private String couponEndTime;//优惠券结束时间
        private int couponMinOrderAmount;//优惠券最小订单金额
        /**
         * Remaining against total gives the share left: 30 of 100 means 30% remain; guard against
         * a total of 0 before dividing.
         */
        private int couponRemainQuantity;// 优惠券剩余数量
        private String couponStartTime;//优惠券开始时间
        private int couponTotalQuantity;// 优惠券总数量
        private String descTxt;//描述评分
        private String goodsDesc;//商品描述
        private String goodsId;//商品ID
        private String goodsImageUrl;//商品主图
        private String goodsName;//商品名称
        private String goodsSign;//拼多多商品签名 转链用
        private String goodsThumbnailUrl;//缩略图
        /**
         * Compare with 1 rather than treating it as a boolean; an unset field reads 0, which by
         * the flag's own meaning is no coupon.
         */
        private int hasCoupon; // 是否有优惠卷(有:1, 无:0)
        private int hasMallCoupon;//是否有店铺优惠券（1：有，0：无）
        private String lgstTxt;//物流评分
        /**
         * Works together with mallCouponMaxDiscountAmount and mallCouponMinOrderAmount; these
         * fields only store the values and apply none of those limits.
         */
        private int mallCouponDiscountPct;//店铺优惠券折扣百分比
        /**
         * Seconds, while Java time APIs such as System.currentTimeMillis use milliseconds: parse
         * and multiply by 1000 first, so "60" becomes 60000 ms.
         */
        private String mallCouponEndTime;//优惠券结束时间（时间戳，单位：秒）
        private int mallCouponMaxDiscountAmount;//优惠券最大抵扣金额
        private int mallCouponMinOrderAmount;//优惠券最小订单金额
        private int mallCouponRemainQuantity;//优惠券剩余数量
        /**
         * Same seconds unit as mallCouponEndTime, and also a string, so parse it to a long before
         * comparing or converting.
         */
        private String mallCouponStartTime;//优惠券开始时间（时间戳，单位：秒）
        private int mallCouponTotalQuantity;//优惠券总数量
        private int mallCps;//是否支持商家赠送推广服务费（1：店铺为商家赠送服务费 ，0：服务费为系统默认配置）
        private int mallId;//商品店铺id
        private String mallName;//店铺名
        /**
         * An unset value reads 0, which matches none of the six listed types, so a lookup should
         * keep a fallback.
         */
        private int merchantType;//	店铺类型：1，个人商家；2，企业商家；3，旗舰店；4，专卖店；5，专营店；6，普通店
        /**
         * Hundredths of the currency unit, held as a string: parse it and divide by 100.0 for
         * display, so "1990" gives 19.90; integer division would drop the fractional part.
         */
        private String minGroupPrice;// 最小拼团价格（单位分）
        /**
         * Same hundredths unit as minGroupPrice; compare the two only after parsing both, since
         * comparing the strings orders "990" after "1990".
         */
        private String minNormalPrice;// 最小单拼价格（单位分）
        /**
         * An int flag holding 0 or 1; an unset value reads 0, the not-exclusive case.
         */
        private int onlySceneAuth;//是否是专属推广，0：不是专属，1：是专属
        private int optId;//商品标签id
        private String optName;//商品标签
        private int planType;//佣金计划（1：全站，2：专属）
        /**
         * Scaled by 100, so the stored int divided by 100.0 gives the percent: 550 means 5.5%.
         * Integer division by 100 would turn 550 into 5 and lose the half.
         */
        private int predictPromotionRate;//百分比（取值100，即 1%）
        /**
         * Per mille, a different scale from predictPromotionRate: "55" means 55/1000, which is
         * 5.5%, so divide by 10 to get a percent.
         */
        private String promotionRate;//佣金比例（千分比）
        private String salesTip;//已售数量
        private String servTxt;// 服务评分
        private int shareRate;
        private String shopLogo;//店铺头像
        private String teamCommission;
        private String tlMoney;
        private int zsDuoId;// 招商多多客ID
        /**
         * The six lists below have no initializer, so they stay null until their setter runs; test
         * for null before iterating.
         */
        private List<String> catIds;
        private List<String> optIds;
        private List<String> serviceTags;
        private List<String> unifiedTags;
        private List<String> videoUrls;
        private List<String> goodsGalleryUrls;
        /**
         * Public, with no getter or setter unlike the fields above, so code that reads this bean
         * only through accessors will not see it; read and assign it directly.
         */
        public String pgradetext;//描述评级汉字
        /**
         * Also public with no accessors, so like pgradetext it is read and assigned directly.
         */
        public String itemLink;//拼多多PDD转链

        /**
         * Returns the stored list itself, not a copy, so changes made through the returned list
         * alter this bean; the other list getters behave the same way.
         */
        public List<String> getCatIds() {
            return catIds;
        }

        /**
         * Stores the caller's list by reference, so later edits the caller makes to it show here
         * too.
         */
        public void setCatIds(List<String> catIds) {
            this.catIds = catIds;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public int getCouponDiscount() {
            return couponDiscount;
        }

        public void setCouponDiscount(int couponDiscount) {
            this.couponDiscount = couponDiscount;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public int getCouponMinOrderAmount() {
            return couponMinOrderAmount;
        }

        public void setCouponMinOrderAmount(int couponMinOrderAmount) {
            this.couponMinOrderAmount = couponMinOrderAmount;
        }

        public int getCouponRemainQuantity() {
            return couponRemainQuantity;
        }

        public void setCouponRemainQuantity(int couponRemainQuantity) {
            this.couponRemainQuantity = couponRemainQuantity;
        }

        public String getCouponStartTime() {
            return couponStartTime;
        }

        public void setCouponStartTime(String couponStartTime) {
            this.couponStartTime = couponStartTime;
        }

        public int getCouponTotalQuantity() {
            return couponTotalQuantity;
        }

        public void setCouponTotalQuantity(int couponTotalQuantity) {
            this.couponTotalQuantity = couponTotalQuantity;
        }

        public String getDescTxt() {
            return descTxt;
        }

        public void setDescTxt(String descTxt) {
            this.descTxt = descTxt;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public List<String> getGoodsGalleryUrls() {
            return goodsGalleryUrls;
        }

        public void setGoodsGalleryUrls(List<String> goodsGalleryUrls) {
            this.goodsGalleryUrls = goodsGalleryUrls;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImageUrl() {
            return goodsImageUrl;
        }

        public void setGoodsImageUrl(String goodsImageUrl) {
            this.goodsImageUrl = goodsImageUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSign() {
            return goodsSign;
        }

        public void setGoodsSign(String goodsSign) {
            this.goodsSign = goodsSign;
        }

        public String getGoodsThumbnailUrl() {
            return goodsThumbnailUrl;
        }

        public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
            this.goodsThumbnailUrl = goodsThumbnailUrl;
        }

        /**
         * Returns the raw 1 or 0 flag; a caller wanting a boolean should test for == 1.
         */
        public int getHasCoupon() {
            return hasCoupon;
        }

        public void setHasCoupon(int hasCoupon) {
            this.hasCoupon = hasCoupon;
        }

        public int getHasMallCoupon() {
            return hasMallCoupon;
        }

        public void setHasMallCoupon(int hasMallCoupon) {
            this.hasMallCoupon = hasMallCoupon;
        }

        public String getLgstTxt() {
            return lgstTxt;
        }

        public void setLgstTxt(String lgstTxt) {
            this.lgstTxt = lgstTxt;
        }

        public int getMallCouponDiscountPct() {
            return mallCouponDiscountPct;
        }

        public void setMallCouponDiscountPct(int mallCouponDiscountPct) {
            this.mallCouponDiscountPct = mallCouponDiscountPct;
        }

        public String getMallCouponEndTime() {
            return mallCouponEndTime;
        }

        public void setMallCouponEndTime(String mallCouponEndTime) {
            this.mallCouponEndTime = mallCouponEndTime;
        }

        public int getMallCouponMaxDiscountAmount() {
            return mallCouponMaxDiscountAmount;
        }

        public void setMallCouponMaxDiscountAmount(int mallCouponMaxDiscountAmount) {
            this.mallCouponMaxDiscountAmount = mallCouponMaxDiscountAmount;
        }

        public int getMallCouponMinOrderAmount() {
            return mallCouponMinOrderAmount;
        }

        public void setMallCouponMinOrderAmount(int mallCouponMinOrderAmount) {
            this.mallCouponMinOrderAmount = mallCouponMinOrderAmount;
        }

        public int getMallCouponRemainQuantity() {
            return mallCouponRemainQuantity;
        }

        public void setMallCouponRemainQuantity(int mallCouponRemainQuantity) {
            this.mallCouponRemainQuantity = mallCouponRemainQuantity;
        }

        public String getMallCouponStartTime() {
            return mallCouponStartTime;
        }

        public void setMallCouponStartTime(String mallCouponStartTime) {
            this.mallCouponStartTime = mallCouponStartTime;
        }

        public int getMallCouponTotalQuantity() {
            return mallCouponTotalQuantity;
        }

        public void setMallCouponTotalQuantity(int mallCouponTotalQuantity) {
            this.mallCouponTotalQuantity = mallCouponTotalQuantity;
        }

        public int getMallCps() {
            return mallCps;
        }

        public void setMallCps(int mallCps) {
            this.mallCps = mallCps;
        }

        public int getMallId() {
            return mallId;
        }

        public void setMallId(int mallId) {
            this.mallId = mallId;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public void setMerchantType(int merchantType) {
            this.merchantType = merchantType;
        }

        /**
         * Returns the raw hundredths string with no conversion; it is null if never set.
         */
        public String getMinGroupPrice() {
            return minGroupPrice;
        }

        public void setMinGroupPrice(String minGroupPrice) {
            this.minGroupPrice = minGroupPrice;
        }

        public String getMinNormalPrice() {
            return minNormalPrice;
        }

        public void setMinNormalPrice(String minNormalPrice) {
            this.minNormalPrice = minNormalPrice;
        }

        public int getOnlySceneAuth() {
            return onlySceneAuth;
        }

        public void setOnlySceneAuth(int onlySceneAuth) {
            this.onlySceneAuth = onlySceneAuth;
        }

        public int getOptId() {
            return optId;
        }

        public void setOptId(int optId) {
            this.optId = optId;
        }

        public List<String> getOptIds() {
            return optIds;
        }

        public void setOptIds(List<String> optIds) {
            this.optIds = optIds;
        }

        public String getOptName() {
            return optName;
        }

        public void setOptName(String optName) {
            this.optName = optName;
        }

        public int getPlanType() {
            return planType;
        }

        public void setPlanType(int planType) {
            this.planType = planType;
        }

        /**
         * Returns the value still scaled by 100; the field comment gives the conversion to a
         * percent.
         */
        public int getPredictPromotionRate() {
            return predictPromotionRate;
        }

        public void setPredictPromotionRate(int predictPromotionRate) {
            this.predictPromotionRate = predictPromotionRate;
        }

        public String getPromotionRate() {
            return promotionRate;
        }

        public void setPromotionRate(String promotionRate) {
            this.promotionRate = promotionRate;
        }

        public String getSalesTip() {
            return salesTip;
        }

        public void setSalesTip(String salesTip) {
            this.salesTip = salesTip;
        }

        public String getServTxt() {
            return servTxt;
        }

        public void setServTxt(String servTxt) {
            this.servTxt = servTxt;
        }

        public List<String> getServiceTags() {
            return serviceTags;
        }

        public void setServiceTags(List<String> serviceTags) {
            this.serviceTags = serviceTags;
        }

        public int getShareRate() {
            return shareRate;
        }

        public void setShareRate(int shareRate) {
            this.shareRate = shareRate;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getTeamCommission() {
            return teamCommission;
        }

        public void setTeamCommission(String teamCommission) {
            this.teamCommission = teamCommission;
        }

        public String getTlMoney() {
            return tlMoney;
        }

        public void setTlMoney(String tlMoney) {
            this.tlMoney = tlMoney;
        }

        public List<String> getUnifiedTags() {
            return unifiedTags;
        }

        public void setUnifiedTags(List<String> unifiedTags) {
            this.unifiedTags = unifiedTags;
        }

        public List<String> getVideoUrls() {
            return videoUrls;
        }

        public void setVideoUrls(List<String> videoUrls) {
            this.videoUrls = videoUrls;
        }

        public int getZsDuoId() {
            return zsDuoId;
        }

        public void setZsDuoId(int zsDuoId) {
            this.zsDuoId = zsDuoId;
        }
    }
}
