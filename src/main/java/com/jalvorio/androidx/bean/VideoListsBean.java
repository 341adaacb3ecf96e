/*
 * Holds one video url that starts empty and a portrait flag that defaults to 1.
 */
package com.jalvorio.androidx.bean;

public class VideoListsBean {
    public String videoUrl = "";
    public int isPortraitVideo = 1;// 1--生成竖屏
}
