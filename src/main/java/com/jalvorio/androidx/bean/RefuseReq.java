/*
 * Serializable request holding an id and the reason text for rejecting it.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class RefuseReq implements Serializable {
    public String id;
    public String rejectReason;
}
