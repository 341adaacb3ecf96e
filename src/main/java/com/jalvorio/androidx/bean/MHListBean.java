/*
 * Response that lists the user's blind boxes: Data pairs the rule text with one count entry per
 * box. Both boxId and count are strings, so they must be parsed before any arithmetic.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class MHListBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {

        /**
         * Rule text shown under the boxes.
         */
        public String ruleMessage;
        public List<BlindBoxCountVOList> blindBoxCountVOList;

        public static class BlindBoxCountVOList {

            /**
             * "1" to "10", one per box colour.
             */
            public String boxId;
            /**
             * Number of boxes of that colour the user holds.
             */
            public String count;
        }
    }
}
