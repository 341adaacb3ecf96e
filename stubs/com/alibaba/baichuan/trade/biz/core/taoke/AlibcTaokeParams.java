/*
 * A plain stand-in for the Taobao trade service's affiliate parameters (Alibc trade SDK), which no
 * registry serves.
 */
package com.alibaba.baichuan.trade.biz.core.taoke;

/**
 * The affiliate ids a Taobao trade is credited to.
 */
public class AlibcTaokeParams {
    private String pid;
    private String unionId;
    private String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
