/*
 * Holds a result code, a message and one mall goods detail. The data field is typed Data, which
 * extends DataBean, so a single object serves both kinds of reader: getData returns it typed as
 * DataBean, while code that needs the extra parts reads the field directly. There is no setData,
 * so whatever fills the bean assigns data itself. DataBean's fields are public as well as behind
 * accessors, and some sku fields have no accessors at all.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class DetailMallItemBean {
    public int code;
    public String msg;
    /**
     * Declared as Data, not DataBean, so the sharing, coupon and sku-step parts are reachable
     * without a cast.
     */
    public Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The same data in the getter form the older detail screen reads.
     */
    public DataBean getData() {
        // Widens data to DataBean; a caller wanting Data's own fields must cast the result or use
        // the field.
        return data;
    }

    /**
     * The goods fields the older detail screen reads through getters; the newer screens read the
     * same fields directly, through Data.
     */
    public static class DataBean {
        public String id;
        public String name;
        public String businessId;
        public String businessName;
        public String avatarUrl;
        public String description;
        public String tags;
        /**
         * A primitive double that reads 0.0 when unset, so a zero price and a missing one look the
         * same.
         */
        public double salePrice;
        /**
         * A boxed Double, unlike salePrice, so it can be null; unboxing a null here throws a
         * NullPointerException, so check it before arithmetic.
         */
        public Double orgPrice;
        public int saleNum;
        /**
         * Each image is an ImagesBean that wraps one url, not a plain string; both lists start
         * null.
         */
        public List<ImagesBean> images;
        public List<SkusBean> skus;
        public BusinessBean business;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBusinessId() {
            return businessId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        /**
         * May return null; see orgPrice.
         */
        public Double getOrgPrice() {
            return orgPrice;
        }

        public void setOrgPrice(Double orgPrice) {
            this.orgPrice = orgPrice;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public List<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(List<SkusBean> skus) {
            this.skus = skus;
        }

        public BusinessBean getBusiness() {
            return business;
        }

        public void setBusiness(BusinessBean business) {
            this.business = business;
        }

        public static class ImagesBean {
            public String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * skuItemIndex, avatarUrl, seckillPrice and collagePrice have no accessors, so code reads
         * them as public fields.
         */
        public static class SkusBean {
            public String id;
            public String goodsId;
            public String skuItemIndex;
            public String skuItemNames;
            public String avatarUrl;
            /**
             * salePrice is a double while seckillPrice and collagePrice are strings, so comparing
             * them needs parsing first; inventory reads 0 when unset.
             */
            public double salePrice;
            public String seckillPrice;
            public String collagePrice;
            public int inventory;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getSkuItemNames() {
                return skuItemNames;
            }

            public void setSkuItemNames(String skuItemNames) {
                this.skuItemNames = skuItemNames;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public int getInventory() {
                return inventory;
            }

            public void setInventory(int inventory) {
                this.inventory = inventory;
            }
        }

        /**
         * Keeps city, county and address apart; joining them into one line is left to the reader.
         */
        public static class BusinessBean {
            public String city;
            public String county;
            public String address;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCounty() {
                return county;
            }

            public void setCounty(String county) {
                this.county = county;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }

    /**
     * The whole detail as the newer screens read it: DataBean's fields and the sharing, coupon,
     * activity, parameter, service and sku-step parts.
     */
    public static class Data extends DataBean {
        public int goodsType;

        /**
         * A primitive boolean, so it reads false when unset, as goodsType and shareNum read 0.
         */
        public boolean isCar;

        public String videoUrl;

        public String sharePic;

        public String shareTitle;

        public int shareNum;

        public String shareMaxCommission;

        public List<String> shareAvatarList;

        public String localCustomerServicePhone;

        public String businessWechat;

        public String businessQRCode;

        public Coupon coupon;

        /**
         * seckillAct, collageGoods and coupon each start null, so readers check them before using
         * their fields.
         */
        public SeckillAct seckillAct;

        public CollageGoods collageGoods;

        public List<Parameter> parameter;

        public List<Services> services;

        public List<SkuStep> skuStep;

        public static class Coupon {
            public String id;

            public String usePrice;

            public String deductPrice;

            public String startDate;

            public String endDate;

            /**
             * A String, not a boolean, so it cannot be tested as a flag directly; compare its text
             * instead.
             */
            public String isCollected;
        }

        public static class SeckillAct {
            public String salePrice;

            public int inventory;

            /**
             * The only long in this detail, kept next to an endTime string; the bean does not
             * relate the two.
             */
            public long ts;

            public String endTime;
        }

        public static class CollageGoods {
            public String collagePrice;
        }

        public static class Parameter {
            public String name;

            /**
             * Each parameter's values are kept as named children; the list starts null.
             */
            public List<Children> children;

            public static class Children {
                public String name;
            }
        }

        public static class Services {
            public String name;

            public String remk;
        }

        /**
         * One sku dimension: skuType with its list of names.
         */
        public static class SkuStep {
            public String skuType;

            public List<SkuNames> skuNames;

            public static class SkuNames {
                public String name;
            }
        }
    }
}
