/*
 * A plain stand-in for the Taobao trade service's trade result (Alibc trade SDK), which no
 * registry serves. No trade can be made through the stand-in, so none is ever handed out.
 */
package com.alibaba.baichuan.trade.biz.context;

/**
 * The result of a trade made on a Taobao trade page.
 */
public class AlibcTradeResult {
}
