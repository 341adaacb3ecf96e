/*
 * Holds a list of card entries with id, cardNum, city and remark; code here is a String, not an
 * int.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class DFHHListBean {
    public String code;

    public List<Data> data;

    public static class Data {
        public String id;

        public String cardNum;

        public String city;

        public String remark;
    }
}
