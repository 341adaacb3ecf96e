/*
 * Reply with a status code, a message and one Data holding long and short URLs, each in a plain
 * and a mobile form.
 */
package com.jalvorio.androidx.bean;

public class PddActBean {
    public int code;
    public String message;
    public Data data;

    public static class Data{
        public String url;
        public String shortUrl;
        public String mobileUrl;
        public String mobileShortUrl;
    }
}
