/*
 * Groups the fields of a dish update as public Strings only, including price and size, so numbers
 * travel as text and nothing here validates them.
 */
package com.jalvorio.androidx.bean;

public class UpdateDishesReq {

    public String addDistanceEveryPrice;
    public String belowLimitDistance;
    public String id;
    public String image;
    public String name;
    public String onsiteConfigId;
    public String price;
    public String remark;
    public String size;
    public String type;
    public String unit;
    public String userId;
    public String video;
}
