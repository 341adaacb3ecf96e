/*
 * Serializable request of seven string fields, so even amount is sent as text.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class TJTKReq implements Serializable {
    public String ordersId;
    public String amount;
    public String state;
    public String remk;
    public String lb;
    public String pictures;
    public String sub;
}
