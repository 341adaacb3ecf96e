/*
 * Serializable holder for a list of stepItemArr entries. Each entry is a set of string price,
 * stock and image fields.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.List;

public class Specs2Bean implements Serializable {
    public List<stepItemArr> list;

    /**
     * The nested class must also be Serializable for Java serialization of the outer list to
     * succeed.
     */
    public static class stepItemArr implements Serializable {
        /**
         * Each field is set to a non-null string at construction, so a fresh entry can be read
         * without null checks. Numeric values still need parsing.
         */
        public String skuItemIndex = "";
        public String skuItemNames = "";
        public String salePrice = "";
        public String inventory = "";
        public String avatarUrl = "";
        public String deliveryPrice = "";
        public String retailPrice = "";
        public String oneStarsPrice = "";
        public String twoStarsPrice = "";
        public String threeStarsPrice = "";
        public String costPrice = "";
        public String bigMayorPrice = "";
        public String mayorPrice = "";
        public String partnerPrice = "";
        public String grainCommission = "";
    }
}
