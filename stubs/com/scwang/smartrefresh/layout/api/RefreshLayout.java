/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout, the 1.x interface of the
 * "SmartRefreshLayout" pull-to-refresh library (not served by any registry). Written from this
 * app's calls: it is what the refresh and load-more listeners receive, and what they finish.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    RefreshLayout setRefreshHeader(ClassicsHeader header);

    RefreshLayout setRefreshFooter(ClassicsFooter footer);

    /** Whether a pull from the top starts a refresh. */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Whether reaching the end of the content starts a load-more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();

    /** Ends the running load-more; reaching the end again loads more. */
    RefreshLayout finishLoadMore();

    /** Ends the running load-more and loads no more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();
}
