/*
 * Order request holding address, time, chef and user fields, plus a list of dishId and num pairs
 * that starts empty.
 */
package com.jalvorio.androidx.bean;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderReq {

    public String addressId;
    public String appointTime;
    public String userRemark;
    public String chefId;
    /**
     * isChat and isChef start as "0", so they are sent as "0" unless set.
     */
    public String isChat = "0";
    public String person;
    public String isChef = "0";
    public String userId;
    public List<Data> list = new ArrayList<>();

    public static class Data {
        public String dishId;
        public String num;
    }
}
