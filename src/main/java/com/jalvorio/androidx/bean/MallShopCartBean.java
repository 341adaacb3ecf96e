/*
 * Keeps the shop cart reply in public nested types and offers getData, which walks data.normalList
 * shop by shop and copies each item into a flat DataBean carrying the shop's title and the item's
 * seller id. The raw Data object stays reachable through the public data field, so code that needs
 * enabledList, quantities or tick state reads it there, since getData copies none of those.
 * Nothing is cached: each getData call rebuilds the flat list from the current contents of data,
 * and edits to the returned beans are not written back.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the shop cart requests. The cart list holds the valid items grouped by shop
 * (normalList) and the items that can no longer be bought (enabledList). The add-to-cart and
 * delete replies only carry code and msg.
 */
public class MallShopCartBean {

    /**
     * Public as well as behind getCode, so both paths read the same value.
     */
    public int code;
    /**
     * Message of the reply; there is no getter, so only the public field reaches it.
     */
    public String msg;
    /**
     * No getter returns this object; the getData method returns the flattened list instead, so
     * code that needs shops, ticks or enabledList reads this field.
     */
    public Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The valid items of the cart as one flat list, each with the shop it belongs to, in the
     * order the server sends them. A new list is built on every call; it is empty when the reply
     * holds no cart.
     */
    public List<DataBean> getData() {
        // A fresh list per call lets callers sort or remove entries without touching data.
        List<DataBean> items = new ArrayList<>();
        // Returning an empty list rather than null lets callers loop without a null check; a reply
        // holding only enabledList items also gives an empty result.
        if (data == null || data.normalList == null) {
            return items;
        }
        for (Data.NormalList shop : data.normalList) {
            // A shop with no list is skipped instead of throwing, so its title never appears in
            // the result.
            if (shop == null || shop.list == null) {
                continue;
            }
            for (Data.NormalList.List item : shop.list) {
                // Null entries are dropped, so the result can be shorter than the sum of the
                // shops' list sizes.
                if (item == null) {
                    continue;
                }
                DataBean bean = new DataBean();
                bean.setId(item.id);
                bean.setGoodId(item.goodId);
                bean.setGoodSkuId(item.goodSkuId);
                bean.setGoodName(item.goodName);
                bean.setGoodSkuName(item.goodSkuName);
                // String.valueOf turns the double into text, so 12.5 becomes "12.5" and 12 becomes
                // "12.0"; no rounding or currency format is applied.
                bean.setGoodSkuPrice(String.valueOf(item.goodSkuPrice));
                bean.setGoodAvatarUrl(item.goodAvatarUrl);
                // The business id comes from the item itself while the business name comes from
                // the enclosing shop; num, shareUserId, wxId and ischeck are not copied.
                bean.setBusinessId(item.sellerBusinessId);
                bean.setBusinessName(shop.title);
                items.add(bean);
            }
        }
        return items;
    }

    public static class Data {

        /**
         * Valid items, one entry per shop.
         */
        public List<NormalList> normalList;
        /**
         * Items that are no longer on sale.
         */
        public List<EnabledList> enabledList;

        public static class NormalList {

            /**
             * Shop name.
             */
            public String title;
            /**
             * Shop avatar.
             */
            public String headImg;
            /**
             * Whether every item of the shop is ticked; kept on the screen only.
             */
            public boolean check;
            /**
             * The nested class List hides java.util.List in here, so the list type is named in
             * full.
             */
            public java.util.List<List> list;

            /**
             * One item of the cart.
             */
            public static class List {

                /**
                 * Id of the cart entry.
                 */
                public String id;
                public String goodId;
                public String goodSkuId;
                public String goodName;
                public String goodSkuName;
                public double goodSkuPrice;
                public String goodAvatarUrl;
                /**
                 * Quantity in the cart; getData does not carry it over.
                 */
                public int num;
                public String sellerBusinessId;
                /**
                 * User who shared the goods, if the item came through a share.
                 */
                public String shareUserId;
                /**
                 * getData does not carry this over either.
                 */
                public String wxId;
                /**
                 * Whether the item is ticked; kept on the screen only.
                 */
                public boolean ischeck;
            }
        }

        /**
         * Has no goodId, seller id or quantity, and getData never includes these entries.
         */
        public static class EnabledList {

            /**
             * Id of the cart entry.
             */
            public String id;
            public String goodName;
            public String goodSkuName;
            public double goodSkuPrice;
            public String goodAvatarUrl;
            /**
             * Whether the item is ticked; kept on the screen only.
             */
            public boolean ischeck;
        }
    }

    /**
     * One cart item with its shop, as getData() lists them.
     */
    public static class DataBean {

        private String id;
        private String goodId;
        private String goodSkuId;
        private String goodName;
        private String goodSkuName;
        /**
         * Held as text because getData fills it from String.valueOf of the double price.
         */
        private String goodSkuPrice;
        private String goodAvatarUrl;
        /**
         * Filled from the item's sellerBusinessId, not from the shop entry, which carries no id.
         */
        private String businessId;
        private String businessName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public String getGoodSkuId() {
            return goodSkuId;
        }

        public void setGoodSkuId(String goodSkuId) {
            this.goodSkuId = goodSkuId;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getGoodSkuName() {
            return goodSkuName;
        }

        public void setGoodSkuName(String goodSkuName) {
            this.goodSkuName = goodSkuName;
        }

        public String getGoodSkuPrice() {
            return goodSkuPrice;
        }

        public void setGoodSkuPrice(String goodSkuPrice) {
            this.goodSkuPrice = goodSkuPrice;
        }

        public String getGoodAvatarUrl() {
            return goodAvatarUrl;
        }

        public void setGoodAvatarUrl(String goodAvatarUrl) {
            this.goodAvatarUrl = goodAvatarUrl;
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
    }
}
