/*
 * Holds a result with an int code, a message and one DataBean payload. The outer fields and most
 * DataBean fields are private, reached through plain getters and setters that store and return the
 * same references without copying or checking. A few DataBean fields are public and have no
 * accessors, so code reaches them directly. DataBean also carries a list of ShopListBean items,
 * whose many Object-typed fields can hold values of any runtime type. Nothing here computes
 * anything: every value is whatever was last assigned, or 0, 0.0 or null by default.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class UserCommissionBean {

    private int code;
    /**
     * A single payload object that stays null until setData is called, so check getData() for null
     * before reading from it.
     */
    private DataBean data;
    private String message;

    /**
     * Returns 0 when code was never set, since int fields start at 0.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, created independently of the outer object. It mixes private fields that
     * have accessors with public fields that have none, so renaming a public field breaks every
     * direct reader, while private ones are shielded by their getters.
     */
    public static class DataBean {
        /**
         * Public with no getter or setter, so it is read and written directly. The same holds for
         * roleTypeImg and for the fields from role_type down to uppeople_num_total.
         */
        public String bigMayorRank;

        public String roleTypeImg;

        private String avatar;
        /**
         * The commission amounts use double, so fractions are kept but binary rounding shows in
         * sums: 0.1 + 0.2 gives 0.30000000000000004, which needs formatting before display.
         */
        private double commissionAllAgoMonth;
        private double commissionAllDay;
        private double commissionAllMonth;
        private double commissionSurplus;
        private double commissionTotal;
        /**
         * Counts such as this are int, so an unset value reads 0, the same as a real zero.
         */
        private int dingdan;
        private int fans;
        private String inviteCode;
        private int isCompany;
        private String jurisdictionA;
        private int monthCommissionTeam;
        /**
         * This is int, unlike the double commission fields, so a fractional amount cannot be
         * stored. Assigning 12.5 needs an explicit cast and becomes 12.
         */
        private int payMoney;
        private String pid;
        /**
         * Declared int while commissionAllAgoMonth is double, so the two differ in precision even
         * though both are set the same way.
         */
        private int realCommissionAgoMonth;
        private int shopTeamer;
        private int shopType;
        private int shouyi;
        private int status;
        private int teamNum;
        /**
         * An amount held as text, so arithmetic needs parsing. For example,
         * Double.parseDouble("12.5") gives 12.5, while null throws NullPointerException and
         * non-numeric text throws NumberFormatException.
         */
        private String tlMoney;
        private String totalExpStr;
        private int type;
        private int unreadcount;
        private String username;
        private String weiXinA;
        private String zfbname;
        /**
         * A private list reached through getShopList and setShopList, null until set.
         */
        private List<ShopListBean> shopList;
        /**
         * Public and named with an underscore, unlike the private type field above. The two are
         * separate values, so setting one leaves the other unchanged.
         */
        public int role_type;
        public String upgradeText;
        public int completeNum;
        public int taskNum;
        /**
         * These four values are Strings, so they need parsing, as shown for tlMoney, before any
         * math.
         */
        public String uppeople_price;
        public String uppeople_num;
        public String uppeople_price_total;
        public String uppeople_num_total;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public double getCommissionAllAgoMonth() {
            return commissionAllAgoMonth;
        }

        public void setCommissionAllAgoMonth(double commissionAllAgoMonth) {
            this.commissionAllAgoMonth = commissionAllAgoMonth;
        }

        public double getCommissionAllDay() {
            return commissionAllDay;
        }

        public void setCommissionAllDay(double commissionAllDay) {
            this.commissionAllDay = commissionAllDay;
        }

        public double getCommissionAllMonth() {
            return commissionAllMonth;
        }

        public void setCommissionAllMonth(double commissionAllMonth) {
            this.commissionAllMonth = commissionAllMonth;
        }

        public double getCommissionSurplus() {
            return commissionSurplus;
        }

        public void setCommissionSurplus(double commissionSurplus) {
            this.commissionSurplus = commissionSurplus;
        }

        /**
         * commissionTotal is stored, not computed from the other commission fields, so it can
         * disagree with their sum if they are set separately.
         */
        public double getCommissionTotal() {
            return commissionTotal;
        }

        public void setCommissionTotal(double commissionTotal) {
            this.commissionTotal = commissionTotal;
        }

        public int getDingdan() {
            return dingdan;
        }

        public void setDingdan(int dingdan) {
            this.dingdan = dingdan;
        }

        public int getFans() {
            return fans;
        }

        public void setFans(int fans) {
            this.fans = fans;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(int isCompany) {
            this.isCompany = isCompany;
        }

        public String getJurisdictionA() {
            return jurisdictionA;
        }

        public void setJurisdictionA(String jurisdictionA) {
            this.jurisdictionA = jurisdictionA;
        }

        /**
         * monthCommissionTeam is int, so unlike the double commission values it holds no fraction.
         */
        public int getMonthCommissionTeam() {
            return monthCommissionTeam;
        }

        public void setMonthCommissionTeam(int monthCommissionTeam) {
            this.monthCommissionTeam = monthCommissionTeam;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(int payMoney) {
            this.payMoney = payMoney;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getRealCommissionAgoMonth() {
            return realCommissionAgoMonth;
        }

        public void setRealCommissionAgoMonth(int realCommissionAgoMonth) {
            this.realCommissionAgoMonth = realCommissionAgoMonth;
        }

        public int getShopTeamer() {
            return shopTeamer;
        }

        public void setShopTeamer(int shopTeamer) {
            this.shopTeamer = shopTeamer;
        }

        public int getShopType() {
            return shopType;
        }

        public void setShopType(int shopType) {
            this.shopType = shopType;
        }

        public int getShouyi() {
            return shouyi;
        }

        public void setShouyi(int shouyi) {
            this.shouyi = shouyi;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTeamNum() {
            return teamNum;
        }

        public void setTeamNum(int teamNum) {
            this.teamNum = teamNum;
        }

        public String getTlMoney() {
            return tlMoney;
        }

        public void setTlMoney(String tlMoney) {
            this.tlMoney = tlMoney;
        }

        public String getTotalExpStr() {
            return totalExpStr;
        }

        public void setTotalExpStr(String totalExpStr) {
            this.totalExpStr = totalExpStr;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUnreadcount() {
            return unreadcount;
        }

        public void setUnreadcount(int unreadcount) {
            this.unreadcount = unreadcount;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWeiXinA() {
            return weiXinA;
        }

        public void setWeiXinA(String weiXinA) {
            this.weiXinA = weiXinA;
        }

        public String getZfbname() {
            return zfbname;
        }

        public void setZfbname(String zfbname) {
            this.zfbname = zfbname;
        }

        /**
         * Returns the stored list itself, so adding to or removing from the result changes this
         * bean's data. A null list comes back as null, not as an empty list.
         */
        public List<ShopListBean> getShopList() {
            return shopList;
        }

        /**
         * Stores the given reference as is, so later changes the caller makes to that list show up
         * here; passing null clears it.
         */
        public void setShopList(List<ShopListBean> shopList) {
            this.shopList = shopList;
        }

        /**
         * Static nested item type for shopList. Most of its fields are Object and accept any
         * value, while prices are double and counts are int.
         */
        public static class ShopListBean {

            private String avatarUrl;

            /**
             * Typed Object, so it can hold any value at run time. Check it with instanceof before
             * casting, since a wrong cast throws ClassCastException.
             */
            private Object business;
            private String businessId;
            private Object businessName;
            private String createTime;
            private Object createUser;
            private Object description;
            private int enabled;
            private Object fileList;
            private Object firstCommission;
            private Object goodLikeId;
            private String id;
            private Object images;
            private Object inventory;
            private Object isCoupon;
            private Object isHotSale;
            private Object isIntegral;
            private Object isOdds;
            private Object isdel;
            private int ishot;
            private Object items;
            private Object lookNum;
            private String name;
            /**
             * orgPrice and salePrice are double, the only fractional numeric fields in this class.
             */
            private double orgPrice;
            private Object parameter;
            /**
             * realSaleNum and saleNum are separate int counters, and nothing here keeps them in
             * step.
             */
            private int realSaleNum;
            private Object remk;
            private int saleNum;
            private double salePrice;
            private Object services;
            private Object sharePic;
            private Object shareTitle;
            private Object skuAttr;
            private Object skuStep;
            private Object skus;
            private Object sort;
            private Object state;
            private String tags;
            private String typeVal;
            private Object updateTime;
            private Object updateUser;
            private String videoUrl;

            /**
             * Accessors for the Object fields hand back the raw stored value. A caller expecting
             * text must cast or call toString, and calling toString on a null value throws.
             */
            public Object getSharePic() {
                return sharePic;
            }

            public void setSharePic(Object sharePic) {
                this.sharePic = sharePic;
            }

            public Object getSkus() {
                return skus;
            }

            public void setSkus(Object skus) {
                this.skus = skus;
            }

            public Object getIsIntegral() {
                return isIntegral;
            }

            public void setIsIntegral(Object isIntegral) {
                this.isIntegral = isIntegral;
            }

            public Object getIsHotSale() {
                return isHotSale;
            }

            public void setIsHotSale(Object isHotSale) {
                this.isHotSale = isHotSale;
            }

            public String getBusinessId() {
                return businessId;
            }

            public void setBusinessId(String businessId) {
                this.businessId = businessId;
            }

            public Object getIsOdds() {
                return isOdds;
            }

            public void setIsOdds(Object isOdds) {
                this.isOdds = isOdds;
            }

            public Object getBusinessName() {
                return businessName;
            }

            public void setBusinessName(Object businessName) {
                this.businessName = businessName;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getRealSaleNum() {
                return realSaleNum;
            }

            public void setRealSaleNum(int realSaleNum) {
                this.realSaleNum = realSaleNum;
            }

            public Object getInventory() {
                return inventory;
            }

            public void setInventory(Object inventory) {
                this.inventory = inventory;
            }

            public double getOrgPrice() {
                return orgPrice;
            }

            public void setOrgPrice(double orgPrice) {
                this.orgPrice = orgPrice;
            }

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
                this.enabled = enabled;
            }

            public Object getSkuStep() {
                return skuStep;
            }

            public void setSkuStep(Object skuStep) {
                this.skuStep = skuStep;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public Object getFirstCommission() {
                return firstCommission;
            }

            public void setFirstCommission(Object firstCommission) {
                this.firstCommission = firstCommission;
            }

            public Object getParameter() {
                return parameter;
            }

            public void setParameter(Object parameter) {
                this.parameter = parameter;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getGoodLikeId() {
                return goodLikeId;
            }

            public void setGoodLikeId(Object goodLikeId) {
                this.goodLikeId = goodLikeId;
            }

            public Object getIsdel() {
                return isdel;
            }

            public void setIsdel(Object isdel) {
                this.isdel = isdel;
            }

            public int getIshot() {
                return ishot;
            }

            public void setIshot(int ishot) {
                this.ishot = ishot;
            }

            public Object getFileList() {
                return fileList;
            }

            public void setFileList(Object fileList) {
                this.fileList = fileList;
            }

            public Object getIsCoupon() {
                return isCoupon;
            }

            public void setIsCoupon(Object isCoupon) {
                this.isCoupon = isCoupon;
            }

            public String getTypeVal() {
                return typeVal;
            }

            public void setTypeVal(String typeVal) {
                this.typeVal = typeVal;
            }

            public Object getImages() {
                return images;
            }

            public void setImages(Object images) {
                this.images = images;
            }

            public Object getRemk() {
                return remk;
            }

            public void setRemk(Object remk) {
                this.remk = remk;
            }

            public Object getBusiness() {
                return business;
            }

            public void setBusiness(Object business) {
                this.business = business;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public Object getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(Object updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * updateTime is Object while createTime is a String, so the two cannot be handled the
             * same way without a type check.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public Object getSort() {
                return sort;
            }

            public void setSort(Object sort) {
                this.sort = sort;
            }

            public Object getServices() {
                return services;
            }

            public void setServices(Object services) {
                this.services = services;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public Object getShareTitle() {
                return shareTitle;
            }

            public void setShareTitle(Object shareTitle) {
                this.shareTitle = shareTitle;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getSkuAttr() {
                return skuAttr;
            }

            public void setSkuAttr(Object skuAttr) {
                this.skuAttr = skuAttr;
            }

            public Object getItems() {
                return items;
            }

            public void setItems(Object items) {
                this.items = items;
            }

            /**
             * lookNum is Object even though saleNum is int, so summing them needs a type check
             * first.
             */
            public Object getLookNum() {
                return lookNum;
            }

            public void setLookNum(Object lookNum) {
                this.lookNum = lookNum;
            }
        }
    }
}
