/*
 * A plain stand-in for the Taobao trade service's callback under its older package (Alibc trade
 * SDK), which no registry serves.
 */
package com.alibaba.baichuan.android.trade.callback;

/**
 * The same callback as com.alibaba.baichuan.trade.biz.AlibcTradeCallback, under the package some
 * callers import.
 */
public interface AlibcTradeCallback extends com.alibaba.baichuan.trade.biz.AlibcTradeCallback {
}
