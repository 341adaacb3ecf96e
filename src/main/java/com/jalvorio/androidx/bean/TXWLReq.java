/*
 * Serializable request of three strings: an id, a deliveryName and an expressOdd.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;

public class TXWLReq implements Serializable {
    public String id;
    public String deliveryName;
    public String expressOdd;
}
