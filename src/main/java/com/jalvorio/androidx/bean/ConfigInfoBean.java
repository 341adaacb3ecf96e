/*
 * Holds a code, a message and layout settings in which bannerHigh is an int but bannerWidth and
 * the show flags are text.
 */
package com.jalvorio.androidx.bean;

public class ConfigInfoBean {
    public int code;
    public Data data;
    public String msg;

    public static class Data {
        public String bannerWidth;
        public int bannerHigh;
        public String showBanner;
        public String showNavigation;
        public String id;
        public String arrangement;
    }
}
