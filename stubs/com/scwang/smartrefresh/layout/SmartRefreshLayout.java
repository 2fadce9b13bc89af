// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (library not served by any
// registry reached here). The pull, the spinner and the refreshing state are the support
// library's SwipeRefreshLayout; like it, this holds exactly one child, the scrolling content
// (a RecyclerView in this app's layouts).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    // Named in full: inside this class the simple name is SwipeRefreshLayout's nested listener.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public SmartRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A pull by the user reaches the listener through SwipeRefreshLayout's own listener.
     */
    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /**
     * A disabled SwipeRefreshLayout ignores pulls.
     */
    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
        return this;
    }

    /**
     * There is no load-more footer; the app only ever switches it off.
     */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        return this;
    }

    /**
     * SwipeRefreshLayout does not call its listener for a refresh started in code, so the
     * listener is called here after the spinner is shown.
     */
    @Override
    public boolean autoRefresh() {
        if (isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    /**
     * Hides the spinner after the given delay in milliseconds. SwipeRefreshLayout has no
     * failed state to show, so success makes no difference.
     */
    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setRefreshing(false);
            }
        }, delayed);
        return this;
    }
}
