/*
 * Holds a response whose Data has remark, amount and rule strings plus a list of Awards, each an
 * amount and title pair. All amounts are strings.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class getSubRankAwardAndRule {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;

    public static class Ext {
    }

    public static class Data {

        public String remark;
        public String amount;
        public String rule;
        public List<Awards> awards;

        public static class Awards {

            public String amount;
            public String title;
        }
    }
}
