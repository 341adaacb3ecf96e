/*
 * Holds an int code, a message and a single Data object made only of String fields, such as
 * click_url, short_click_url and tpwd.
 */
package com.jalvorio.androidx.bean;

public class ELMBean {
    public int code;

    public String message;

    public Data data;

    public static class Data {
        public String name;

        public String short_click_url;

        public String wx_miniprogram_path;

        public String tpwd_str;

        public String click_url;

        public String wx_qrcode_url;

        public String tpwd;
    }

}
