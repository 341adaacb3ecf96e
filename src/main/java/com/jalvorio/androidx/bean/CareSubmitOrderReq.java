/*
 * Gathers what an order submission needs: address, appointment time, chef, coupon, rice deduction,
 * remark, user and parent order, plus lists of item and dish entries that each pair an id with a
 * count. Text fields and lists that are never set stay null. The setters store the list reference
 * they are given, so later changes to that list still show in the request.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class CareSubmitOrderReq {
    private String addressId;
    private String appointTime;
    private String chefId;
    private String couponId;
    /**
     * riceDed is text, not a number, so a deduction amount has to be formatted as a string to be
     * stored here.
     */
    private String riceDed;
    /**
     * parentOrder is public with no getter or setter, so it is assigned directly.
     */
    public String parentOrder;
    private String remark;
    private List<ItemsBean> items;
    private List<DishesBean> dishes;
    private String userId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getChefId() {
        return chefId;
    }

    public void setChefId(String chefId) {
        this.chefId = chefId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRiceDed() {
        return riceDed;
    }

    public void setRiceDed(String riceDed) {
        this.riceDed = riceDed;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<DishesBean> getDishes() {
        return dishes;
    }

    public void setDishes(List<DishesBean> dishes) {
        this.dishes = dishes;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public static class ItemsBean {
        private String id;
        private int num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * DishesBean.num is a String while ItemsBean.num is an int, so a count of 2 goes in as "2" for
     * a dish and as 2 for an item.
     */
    public static class DishesBean {
        private String id;
        private String num;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
