/*
 * Request for one comment on an order: order and user ids, a level, the text, pictures in one
 * string and an opinion label.
 */
package com.jalvorio.androidx.bean;

public class CareComentReq {
    public String orderId;
    public String chefLevel;
    public String userId;
    public String content;
    public String imgs;
    public String opinionLabel;
}
