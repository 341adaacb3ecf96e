/*
 * Holds a code, two message fields, a total and one Data record. barCode, writeOffTime and
 * detailsId are Object, so readers must check their runtime type before use.
 */
package com.jalvorio.androidx.bean;

public class FindOrdersWrittenOffRecordsBean {
    public int code;

    public String message;

    public Data data;

    public String msg;

    public int total;

    public static class Data {
        public String name;

        public Object barCode;

        public Object writeOffTime;

        public String mobile;

        public Object detailsId;

        public String goodImage;

        public String goodSkuName;

        public String goodName;

        public String goodSkuPrice;

        public int usedCount;
    }
}
