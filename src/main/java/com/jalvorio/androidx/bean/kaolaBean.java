package com.jalvorio.androidx.bean;

import java.util.List;

/**
 * Holds a response with code, message and a list of Data link sets. Each set has short, original,
 * scheme and share links plus a WxMiniApp with path, appId and an ExtraData holding unionId.
 */
public class kaolaBean {

    public int code;
    public String message;
    public List<Data> data;

    public static class Data {

        public String shortLink;
        public String originalLink;
        public String scheme_url;
        public String shareLink;
        public WxMiniApp wx_mini_app;

        public static class WxMiniApp {

            public String path;
            public ExtraData extraData;
            public String appId;

            public static class ExtraData {

                public String unionId;
            }
        }
    }
}
