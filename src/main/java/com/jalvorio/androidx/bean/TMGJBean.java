/*
 * Reply whose Data holds nine string fields, including links, paths and page start and end times,
 * all kept as text.
 */
package com.jalvorio.androidx.bean;

public class TMGJBean {

    public int code;
    public Data data;
    public String message;

    public static class Data {
        public String terminalType;
        public String pageName;
        public String longTpwd;
        public String tpwd;
        public String clickUrl;
        public String wxMiniprogramPath;
        public String pageEndTime;
        public String pageStartTime;
        public String wxQrcodeUrl;
    }
}
