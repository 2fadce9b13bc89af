// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout
// (library not served by any registry reached here). Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh container, as the refresh listener receives it.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * Shows the refreshing state and calls the refresh listener. Returns false when a refresh is
     * already running.
     */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed, boolean success);
}
