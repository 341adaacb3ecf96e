/*
 * Reply with a code, a message and a Data holding a list of key and value string pairs for prices.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SJMCBean {
    public int code;
    public String message;
    public Data data;

    public static class Data{
        public List<PriceList> priceList;

        public static class PriceList {
            public String value;
            public String key;
        }
    }
}
