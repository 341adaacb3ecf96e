/*
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener of the 1.x
 * "SmartRefreshLayout" library (not served by any registry), written from this app's listeners.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    /** A load-more has started; call refreshLayout.finishLoadMore() (or ...WithNoMoreData()). */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
