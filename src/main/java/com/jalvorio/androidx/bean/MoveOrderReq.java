/*
 * Is one mutable request object carried along the order flow. Because it travels as Serializable,
 * every nested type must stay Serializable too, or writing it into an Intent fails at runtime.
 * Fields that a given service does not use stay null.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Order request of the home services (moving, housekeeping, chef, repair). The detail screens fill
 * it and pass it on as an Intent extra; the submit screens complete it and post it as JSON.
 */
public class MoveOrderReq implements Serializable {

    public String userId;
    public String chefId;
    /**
     * The order this one follows on; null for a new order.
     */
    public String parentOrder;
    public String addressId;
    /**
     * Appointment time as the user picked it.
     */
    public String appointTime;
    public String userPhone;
    public String remark;
    /**
     * Coupon ids joined with commas, "" for none.
     */
    public String couponId;
    /**
     * Rice points deducted, as text.
     */
    public String riceDed;
    public String moveStartAddress;
    /**
     * Coordinates are held as text, not numbers.
     */
    public String moveStartLat;
    public String moveStartLon;
    public String moveEndAddress;
    public String moveEndLat;
    public String moveEndLon;
    /**
     * Both lists start empty so entries can be added directly.
     */
    public List<Items> items = new ArrayList<>();
    public List<Dishes> dishes = new ArrayList<>();

    /**
     * One chosen service item, by id and count; Dishes has the same shape but is kept in its own
     * list.
     */
    public static class Items implements Serializable {

        public String id;
        /**
         * Quantity, as text.
         */
        public String num;
    }

    public static class Dishes implements Serializable {

        public String id;
        /**
         * Quantity, as text.
         */
        public String num;
    }
}
