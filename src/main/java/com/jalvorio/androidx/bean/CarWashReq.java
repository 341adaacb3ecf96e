/*
 * Request describing one shop: name, address parts, coordinates, contact, picture, hours, userId,
 * payment and payPwd, all as text.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

/**
 * Serializable because the request travels to the payment screen as an Intent extra.
 */
public class CarWashReq implements Serializable {
    public String address;
    public String cityCode;
    public String cityName;
    /**
     * Coordinates stay text, passed on exactly as given.
     */
    public String latitude;
    public String linkMan;
    public String linkPhone;
    public String imageUrl;
    public String longitude;
    public String name;
    public String provinceName;
    public String regionName;
    public String shopId;
    public String closeTime;
    public String openTime;
    public String userId;
    public String payment;
    public String payPwd;
}
