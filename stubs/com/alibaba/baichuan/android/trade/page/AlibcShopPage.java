/*
 * A plain stand-in for the Taobao trade service's shop page (Alibc trade SDK), which no registry
 * serves.
 */
package com.alibaba.baichuan.android.trade.page;

/**
 * A Taobao shop, named by its URL.
 */
public class AlibcShopPage {
    private final String url;

    public AlibcShopPage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
