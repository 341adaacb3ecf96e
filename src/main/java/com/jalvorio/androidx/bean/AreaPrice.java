/*
 * Pairs an area name with its price, payPrice held as text inside Price.
 */
package com.jalvorio.androidx.bean;

public class AreaPrice {
    public String area;
    public Price price;

    public static class Price {
        public String payPrice;
    }
}
