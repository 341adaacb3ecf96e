/*
 * Pairs an image string with an ischeck flag, which is false until set.
 */
package com.jalvorio.androidx.bean;

public class ShareYFDBean {

    public String img;
    public boolean ischeck;
}
