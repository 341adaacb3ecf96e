/*
 * Reply whose Data holds an image URL, a list of animation strings and a syntheticStatus flag that
 * is false unless set.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class SyntheticConditionsBean {

    public int code;
    public Data data;
    public Ext ext;
    public String message;
    public String msg;

    public static class Ext {
    }

    public static class Data {
        public String imageUrl;
        public List<String> syntheticAnimationList;
        public boolean syntheticStatus;
    }
}
