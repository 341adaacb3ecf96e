/*
 * Holds a code, two message strings, a total and a list of record rows; each row's price is text,
 * and usedCount is an int that reads 0 when unset.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class WrittenOffRecordsBean {

    public int code;
    public String message;
    public int total;
    public String msg;

    public List<Data> data;

    public static class Data {
        public String name;
        public int usedCount;
        public String writeOffTime;
        public String goodName;
        public String goodSkuPrice;
        public String goodImage;
        public String goodSkuName;
        public String barCode;
        public String mobile;
        public String detailsId;
    }
}
