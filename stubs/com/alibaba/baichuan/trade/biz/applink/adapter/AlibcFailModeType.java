/*
 * A plain stand-in for the Taobao trade service's fail mode (Alibc trade SDK), which no registry
 * serves.
 */
package com.alibaba.baichuan.trade.biz.applink.adapter;

/**
 * What to do when the Taobao app can't be opened: AlibcNativeFailModeJumpH5 opens the web page
 * instead.
 */
public enum AlibcFailModeType {
    /**
     * The service's enum has other fail modes besides this one, which are not here.
     */
    AlibcNativeFailModeJumpH5
}
