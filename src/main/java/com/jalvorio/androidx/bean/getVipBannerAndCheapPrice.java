/*
 * Holds a response whose Data has roleType, the isShowVipBanner flag, cheapPrice and a nested
 * CdKeyAccount that carries only a userId. Unset references stay null.
 */
package com.jalvorio.androidx.bean;

public class getVipBannerAndCheapPrice {

    public int code;
    public Data data;
    public String msg;
    public Ext ext;
    public String message;

    public static class Ext {
    }

    public static class Data {

        public String roleType;
        public boolean isShowVipBanner;
        public String cheapPrice;
        public CdKeyAccount cdKeyAccount;

        public static class CdKeyAccount {

            public int userId;
        }
    }
}
