/*
 * Describes one media item by a type code, a url and, for videos, a cover picture held in the
 * public pic field, which has no accessors.
 */
package com.jalvorio.androidx.bean;

public class ResourceBean {

    /**
     * 1 for a picture, 2 for a video.
     */
    private int type;
    /**
     * An unset type stays 0, which matches neither picture nor video.
     */
    private String url;
    /**
     * Cover picture of a video.
     */
    public String pic;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
