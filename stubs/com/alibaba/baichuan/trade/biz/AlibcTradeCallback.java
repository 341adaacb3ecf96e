/*
 * A plain stand-in for the Taobao trade service's callback (Alibc trade SDK), which no registry
 * serves.
 */
package com.alibaba.baichuan.trade.biz;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

/**
 * Told how a Taobao trade page ended: a trade made, or a failure with its code and message.
 */
public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int code, String msg);
}
