/*
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshListener of the 1.x
 * "SmartRefreshLayout" library (not served by any registry), written from this app's listeners.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** A refresh has started; call refreshLayout.finishRefresh() when it is done. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
