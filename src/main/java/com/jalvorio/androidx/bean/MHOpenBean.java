/*
 * Response to opening a blind box. The prize sits two levels deep, in data.vipBlindBoxDetail, and
 * both levels stay null until they are set, so each needs a check.
 */
package com.jalvorio.androidx.bean;

public class MHOpenBean {

    public int code;
    public String message;
    public Data data;

    public static class Data {

        /**
         * The prize won.
         */
        public VipBlindBoxDetail vipBlindBoxDetail;

        public static class VipBlindBoxDetail {

            public int id;
            public String title;
            public String img;
            public String price;
            /**
             * "1" for a prize that is claimed by sending an address.
             */
            public String type;
        }
    }
}
