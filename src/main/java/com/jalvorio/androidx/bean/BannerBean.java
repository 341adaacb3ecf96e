/*
 * Answer with a list of banners, each an img and a name.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class BannerBean {
    public int code;
    public List<Data> data;

    public static class Data {
        public String img;
        public String name;
    }
}
