/*
 * Serializable request holding an initially empty list of entries. Each entry's name, price and
 * quantity strings are set to non-null values at construction.
 */
package com.jalvorio.androidx.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TCSkuReq implements Serializable {
    public List<itemInfoList> itemInfoList = new ArrayList<>();

    public static class itemInfoList implements Serializable {
         public String name= "";
         public String price= "";
         public String quantity= "";
    }
}
