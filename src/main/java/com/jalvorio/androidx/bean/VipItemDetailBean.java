/*
 * Holds a response with an int code, a message and a list of item records. Each record carries
 * prices, commission figures, time ranges, brand and category data, picture lists and five nested
 * detail objects. The class only stores values: every getter returns its field as it is, and every
 * setter replaces it with no validation, parsing or copying. Callers read down the tree through
 * getData, then a DataBean, then its nested beans, and any object reached on the way may be null
 * if it was never set.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class VipItemDetailBean {

    /**
     * Primitive, so it reads 0 until set; this class gives no code value any meaning, leaving that
     * to callers.
     */
    private int code;
    /**
     * Null until set; stored and returned unchanged.
     */
    private String message;
    /**
     * Null until set, and an empty list stays distinct from null, so code walking the items has to
     * handle both cases.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference without copying; later edits to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One item record. Prices, commissions and the discount are text, so any arithmetic needs the
     * caller to parse them and to cope with null or non-numeric values. Ids are split between int
     * and String types, so matching one id against another may need a conversion first.
     */
    public static class DataBean {

        private String channelId;
        private String channelLogo;
        private String goodsMainPicture;
        /**
         * Reads 0 when never set; no status values are defined or checked in this class.
         */
        private int status;
        private String sn;
        private String goodsId;
        private String goodsThumbUrl;
        private String goodsName;
        /**
         * An int kept as given; nothing here restricts it to particular values.
         */
        private int haiTao;
        /**
         * Text, so comparing marketPrice with vipPrice as strings goes by characters:
         * "9.90".compareTo("10.00") is positive because '9' sorts after '1'. Parse both before
         * comparing.
         */
        private String marketPrice;
        private String vipPrice;
        private CouponInfoBean couponInfo;
        /**
         * commissionRate, commission and teamCommission are separate strings; none is computed
         * from another here.
         */
        private String commissionRate;
        private String commission;
        /**
         * The only field whose name begins with an upper-case letter; its accessors are still
         * getTlMoney and setTlMoney.
         */
        private String TlMoney;
        /**
         * The four long time fields read 0 when unset, so a 0 cannot be told apart from a missing
         * value, and nothing checks that a start comes before its end.
         */
        private long sellTimeFrom;
        private long sellTimeTo;
        private long schemeStartTime;
        private long schemeEndTime;
        /**
         * Reads 0 when unset; no values are defined or checked here.
         */
        private int sourceType;
        private StoreInfoBean storeInfo;
        private StoreServiceCapabilityBean storeServiceCapability;
        private String brandName;
        private String brandLogoFull;
        private String brandStoreSn;
        /**
         * brandId, categoryId, cat1stId and cat2ndId are ints and read 0 when unset, while spuId
         * and goodsId are strings that read null.
         */
        private int brandId;
        private int categoryId;
        private String categoryName;
        private int cat1stId;
        private String cat1stName;
        private String teamCommission;
        private int cat2ndId;
        private String cat2ndName;
        private String spuId;
        private String discount;
        /**
         * Both picture lists keep strings in the order given and may be null or empty; their
         * getters hand out the live lists.
         */
        private List<String> goodsCarouselPictures;
        private List<String> goodsDetailPictures;
        private String destUrl;
        /**
         * The five nested bean fields read null until set; each needs a null check before its own
         * getters are called.
         */
        private PrepayInfoBean prepayInfo;
        private CommentsInfoBean commentsInfo;
        private int saleStockStatus;

        public String getTlMoney() {
            return TlMoney;
        }

        /**
         * Assigns without this. because the parameter name differs from the field only in case, so
         * there is no shadowing.
         */
        public void setTlMoney(String tlMoney) {
            TlMoney = tlMoney;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelLogo() {
            return channelLogo;
        }

        public void setChannelLogo(String channelLogo) {
            this.channelLogo = channelLogo;
        }

        public String getGoodsMainPicture() {
            return goodsMainPicture;
        }

        public void setGoodsMainPicture(String goodsMainPicture) {
            this.goodsMainPicture = goodsMainPicture;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsThumbUrl() {
            return goodsThumbUrl;
        }

        public void setGoodsThumbUrl(String goodsThumbUrl) {
            this.goodsThumbUrl = goodsThumbUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getHaiTao() {
            return haiTao;
        }

        public void setHaiTao(int haiTao) {
            this.haiTao = haiTao;
        }

        /**
         * Returns the text as stored, with no rounding or formatting applied.
         */
        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getVipPrice() {
            return vipPrice;
        }

        public void setVipPrice(String vipPrice) {
            this.vipPrice = vipPrice;
        }

        /**
         * May return null; read couponInfo fields only after checking.
         */
        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public void setCouponInfo(CouponInfoBean couponInfo) {
            this.couponInfo = couponInfo;
        }

        public String getCommissionRate() {
            return commissionRate;
        }

        public void setCommissionRate(String commissionRate) {
            this.commissionRate = commissionRate;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        /**
         * Returns 0 when never set, which callers must not treat as a real time without checking.
         */
        public long getSellTimeFrom() {
            return sellTimeFrom;
        }

        public void setSellTimeFrom(long sellTimeFrom) {
            this.sellTimeFrom = sellTimeFrom;
        }

        public long getSellTimeTo() {
            return sellTimeTo;
        }

        public void setSellTimeTo(long sellTimeTo) {
            this.sellTimeTo = sellTimeTo;
        }

        public long getSchemeStartTime() {
            return schemeStartTime;
        }

        public void setSchemeStartTime(long schemeStartTime) {
            this.schemeStartTime = schemeStartTime;
        }

        public long getSchemeEndTime() {
            return schemeEndTime;
        }

        public void setSchemeEndTime(long schemeEndTime) {
            this.schemeEndTime = schemeEndTime;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        /**
         * Null when no store object was set; getStoreName and getStoreId are one level further
         * down.
         */
        public StoreInfoBean getStoreInfo() {
            return storeInfo;
        }

        public void setStoreInfo(StoreInfoBean storeInfo) {
            this.storeInfo = storeInfo;
        }

        public StoreServiceCapabilityBean getStoreServiceCapability() {
            return storeServiceCapability;
        }

        public void setStoreServiceCapability(StoreServiceCapabilityBean storeServiceCapability) {
            this.storeServiceCapability = storeServiceCapability;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getBrandLogoFull() {
            return brandLogoFull;
        }

        public void setBrandLogoFull(String brandLogoFull) {
            this.brandLogoFull = brandLogoFull;
        }

        public String getBrandStoreSn() {
            return brandStoreSn;
        }

        public void setBrandStoreSn(String brandStoreSn) {
            this.brandStoreSn = brandStoreSn;
        }

        public int getBrandId() {
            return brandId;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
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

        public int getCat1stId() {
            return cat1stId;
        }

        public void setCat1stId(int cat1stId) {
            this.cat1stId = cat1stId;
        }

        public String getCat1stName() {
            return cat1stName;
        }

        public void setCat1stName(String cat1stName) {
            this.cat1stName = cat1stName;
        }

        public String getTeamCommission() {
            return teamCommission;
        }

        public void setTeamCommission(String teamCommission) {
            this.teamCommission = teamCommission;
        }

        public int getCat2ndId() {
            return cat2ndId;
        }

        public void setCat2ndId(int cat2ndId) {
            this.cat2ndId = cat2ndId;
        }

        public String getCat2ndName() {
            return cat2ndName;
        }

        public void setCat2ndName(String cat2ndName) {
            this.cat2ndName = cat2ndName;
        }

        public String getSpuId() {
            return spuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        /**
         * Returned as text; no percentage or ratio is computed from the prices here.
         */
        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        /**
         * Returns the live list, not a copy, so sorting or filtering it in place reorders this
         * bean's pictures.
         */
        public List<String> getGoodsCarouselPictures() {
            return goodsCarouselPictures;
        }

        /**
         * Stores the reference without copying; changes the caller makes afterwards appear in this
         * bean.
         */
        public void setGoodsCarouselPictures(List<String> goodsCarouselPictures) {
            this.goodsCarouselPictures = goodsCarouselPictures;
        }

        public List<String> getGoodsDetailPictures() {
            return goodsDetailPictures;
        }

        public void setGoodsDetailPictures(List<String> goodsDetailPictures) {
            this.goodsDetailPictures = goodsDetailPictures;
        }

        public String getDestUrl() {
            return destUrl;
        }

        public void setDestUrl(String destUrl) {
            this.destUrl = destUrl;
        }

        /**
         * The result wraps a single int; null means the object was never set.
         */
        public PrepayInfoBean getPrepayInfo() {
            return prepayInfo;
        }

        public void setPrepayInfo(PrepayInfoBean prepayInfo) {
            this.prepayInfo = prepayInfo;
        }

        /**
         * Null until set; the counts sit in the nested bean.
         */
        public CommentsInfoBean getCommentsInfo() {
            return commentsInfo;
        }

        public void setCommentsInfo(CommentsInfoBean commentsInfo) {
            this.commentsInfo = commentsInfo;
        }

        public int getSaleStockStatus() {
            return saleStockStatus;
        }

        public void setSaleStockStatus(int saleStockStatus) {
            this.saleStockStatus = saleStockStatus;
        }

        /**
         * Coupon data for one item: amounts are ints, the four time bounds are longs that read 0
         * when unset, and fav and buy stay as text. No method compares the amounts or orders the
         * times.
         */
        public static class CouponInfoBean {

            private String couponName;
            private String fav;
            /**
             * totalAmount and activedAmount are independent ints; nothing keeps activedAmount at
             * or below totalAmount.
             */
            private int totalAmount;
            private int activedAmount;
            private long activateBeginTime;
            private long activateEndTime;
            /**
             * Reads 0 when unset; no coupon type values are defined here.
             */
            private int couponType;
            private long useBeginTime;
            private long useEndTime;
            private String buy;
            /**
             * A String, so compare it with equals rather than ==; it is never parsed here.
             */
            private String couponNo;

            public String getCouponName() {
                return couponName;
            }

            public void setCouponName(String couponName) {
                this.couponName = couponName;
            }

            public String getFav() {
                return fav;
            }

            public void setFav(String fav) {
                this.fav = fav;
            }

            public int getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(int totalAmount) {
                this.totalAmount = totalAmount;
            }

            public int getActivedAmount() {
                return activedAmount;
            }

            public void setActivedAmount(int activedAmount) {
                this.activedAmount = activedAmount;
            }

            public long getActivateBeginTime() {
                return activateBeginTime;
            }

            public void setActivateBeginTime(long activateBeginTime) {
                this.activateBeginTime = activateBeginTime;
            }

            public long getActivateEndTime() {
                return activateEndTime;
            }

            public void setActivateEndTime(long activateEndTime) {
                this.activateEndTime = activateEndTime;
            }

            public int getCouponType() {
                return couponType;
            }

            public void setCouponType(int couponType) {
                this.couponType = couponType;
            }

            public long getUseBeginTime() {
                return useBeginTime;
            }

            public void setUseBeginTime(long useBeginTime) {
                this.useBeginTime = useBeginTime;
            }

            public long getUseEndTime() {
                return useEndTime;
            }

            public void setUseEndTime(long useEndTime) {
                this.useEndTime = useEndTime;
            }

            public String getBuy() {
                return buy;
            }

            public void setBuy(String buy) {
                this.buy = buy;
            }

            public String getCouponNo() {
                return couponNo;
            }

            public void setCouponNo(String couponNo) {
                this.couponNo = couponNo;
            }
        }

        /**
         * Two strings for a store's name and id, both null until set.
         */
        public static class StoreInfoBean {

            private String storeName;
            private String storeId;

            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getStoreId() {
                return storeId;
            }

            public void setStoreId(String storeId) {
                this.storeId = storeId;
            }
        }

        /**
         * Both values are text, so any ranking or score arithmetic needs parsing first.
         */
        public static class StoreServiceCapabilityBean {

            private String storeRankRate;
            private String storeScore;

            public String getStoreRankRate() {
                return storeRankRate;
            }

            public void setStoreRankRate(String storeRankRate) {
                this.storeRankRate = storeRankRate;
            }

            public String getStoreScore() {
                return storeScore;
            }

            public void setStoreScore(String storeScore) {
                this.storeScore = storeScore;
            }
        }

        /**
         * Wraps one int; 0 is both the default and a value that could be set, so an unset bean and
         * a zero look the same.
         */
        public static class PrepayInfoBean {

            private int isPrepay;

            public int getIsPrepay() {
                return isPrepay;
            }

            public void setIsPrepay(int isPrepay) {
                this.isPrepay = isPrepay;
            }
        }

        /**
         * comments is an int count that reads 0 when unset, and goodCommentsShare is text; no code
         * here links the two.
         */
        public static class CommentsInfoBean {

            private int comments;
            private String goodCommentsShare;

            public int getComments() {
                return comments;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public String getGoodCommentsShare() {
                return goodCommentsShare;
            }

            public void setGoodCommentsShare(String goodCommentsShare) {
                this.goodCommentsShare = goodCommentsShare;
            }
        }
    }
}
