/*
 * A plain stand-in for the Taobao trade service's open type (Alibc trade SDK), which no registry
 * serves.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * How a Taobao page is to be opened: in the Taobao app (Native), or wherever it can be (Auto).
 */
public enum OpenType {
    Auto,
    Native
}
