/*
 * Answer with banners, each a picture URL and where a tap leads: an int jumpType beside jumpModule
 * and jumpId as text.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class BannerListBean {
    public int code;
    public List<Data> data;
    public String msg;

    public static class Data {
        public String bannerImageUrl;
        public int jumpType;
        public String jumpModule;
        public String jumpId;
    }
}
