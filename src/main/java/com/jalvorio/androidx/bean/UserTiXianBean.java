/*
 * Holds a response about taking money out of the user's balance: a status code and one DataBean
 * with the amounts available and in progress, the smallest allowed amount and the service charge.
 */
package com.jalvorio.androidx.bean;

public class UserTiXianBean {

    private int code;
    private DataBean data;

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

    /**
     * The amounts are doubles and minPrice a whole number of yuan; withdrawServiceCharge is text
     * reached directly as a public field, with no getter or setter, and must be parsed before any
     * arithmetic.
     */
    public static class DataBean {

        /**
         * Money that can be taken out now.
         */
        private double priceAble;
        /**
         * Money being taken out.
         */
        private double price;
        /**
         * Smallest amount that can be taken out, in yuan.
         */
        private int minPrice;
        /**
         * Service charge in percent, e.g. "2" for 2%.
         */
        public String withdrawServiceCharge;

        public double getPriceAble() {
            return priceAble;
        }

        public void setPriceAble(double priceAble) {
            this.priceAble = priceAble;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(int minPrice) {
            this.minPrice = minPrice;
        }
    }
}
