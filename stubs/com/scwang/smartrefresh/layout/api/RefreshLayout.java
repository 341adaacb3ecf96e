/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout, the 1.x interface of the
 * "SmartRefreshLayout" pull-to-refresh library (not served by any registry). Written from this
 * app's calls: it is what the refresh and load-more listeners receive, and what they finish.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The library's interface declares far more methods.
 */
public interface RefreshLayout {

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running load-more; reaching the end again loads more. */
    RefreshLayout finishLoadMore();
}
