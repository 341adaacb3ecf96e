/*
 * Gathers an order request made of address, chef and user ids plus dish lines.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class UserConfirmOrderReq {

    public String addressId;
    public String chefId;
    public String userId;
    /**
     * Starts as an empty ArrayList, so lines can be added without a null check. Each line's num is
     * text.
     */
    public List<Data> list = new ArrayList<>();

    public static class Data {

        public String dishId;
        public String num;
    }
}
