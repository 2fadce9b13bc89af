/*
 * Switches one RelativeLayout between its own content and four status panels (loading, empty,
 * error, no network), hiding the others. Each show method funnels into an overload taking a View:
 * on the first call it keeps that view in a field, records its id in mOtherIds, wires the retry
 * listener and adds it at index 0; later calls reuse it and only flip visibility by id.
 * showContent instead hides every child whose id is in mOtherIds, so XML children and the optional
 * content layout reappear. Detaching removes the status views and forgets their ids and the retry
 * listener, so after reattaching the views are rebuilt and the listener must be set again.
 */
package com.elledor.baseui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elledor.baseui.R;

import java.util.ArrayList;

/**
 * 1.多状态示图，用于显示网络获取数据状态
 * - 错误状态
 * - 加载状态
 * - 空数据状态
 * - 内容状态
 * - 无网络状态
 * <p>
 * 2.使用方式
 * - 在页面中将此View作为根部局，子View为需要显示的View
 *
 * @see #showError()
 * @see #showEmpty()
 * @see #showLoading()
 * @see #showContent()
 * @see #showNoNetwork()
 * @see #showLoading()
 * @see #setOnRetryClickListener(OnClickListener)
 */
public class MultiStatusView extends RelativeLayout {
    /**
     * Values returned by getViewStatus; mViewStatus starts at 0, so a view no show method has
     * touched reports STATUS_CONTENT.
     */
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    /**
     * One params instance, shared by every default show call of every MultiStatusView, filling the
     * parent in both directions.
     */
    private static final RelativeLayout.LayoutParams DEFAULT_LAYOUT_PARAMS = new RelativeLayout.LayoutParams(
      RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    /**
     * Marks that no content layout was given, so showContent inflates nothing and relies on the
     * children declared in XML.
     */
    private static final int NULL_RESOURCE_ID = -1;
    private View mEmptyView;
    private View mLoadingView;
    private View mErrorView;
    private View mNoNetworkView;
    private View mContentView;
    private int mEmptyViewResId;
    private int mErrorViewResId;
    private int mLoadingViewResId;
    private int mNoNetworkViewResId;
    private int mContentViewResId;
    private LayoutInflater mInflater;

    private OnClickListener mOnRetryClickListener;
    /**
     * Ids of the status views added so far; showContentView hides each child whose id appears here
     * and makes all others visible.
     */
    private final ArrayList<Integer> mOtherIds = new ArrayList<>();
    private int mViewStatus;

    public MultiStatusView(Context context) {
        this(context, null);
    }

    public MultiStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ui_MultiStatusView, defStyle, 0);
        // Each status layout falls back to a library layout when its attribute is absent; the
        // no-network view defaults to the error layout but is inflated as its own instance, so the
        // two never share a view. The content layout has no default and stays NULL_RESOURCE_ID.
        mEmptyViewResId = a.getResourceId(R.styleable.ui_MultiStatusView_ui_emptyView, R.layout.ui_status_empty_view);
        mErrorViewResId = a.getResourceId(R.styleable.ui_MultiStatusView_ui_errorView, R.layout.ui_status_error_view);
        mLoadingViewResId = a.getResourceId(R.styleable.ui_MultiStatusView_ui_loadingView, R.layout.ui_loading_view);
        mNoNetworkViewResId = a.getResourceId(R.styleable.ui_MultiStatusView_ui_noNetworkView, R.layout.ui_status_error_view);
        mContentViewResId = a.getResourceId(R.styleable.ui_MultiStatusView_ui_contentView, NULL_RESOURCE_ID);
        a.recycle();
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, so they end up visible; no status view exists
        // yet, and a configured content layout is inflated here.
        showContent();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching drops the inflater, so a view attached again takes a new one.
        mInflater = LayoutInflater.from(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the status views are removed. The content view and XML children stay. The next
        // show call builds its status view again.
        clear(mEmptyView, mLoadingView, mErrorView, mNoNetworkView);
        mEmptyView = mLoadingView = mErrorView = mNoNetworkView = null;

        // The retry listener is dropped as well, so setOnRetryClickListener has to be called again
        // before the next status view is built for that view to be wired.
        if (mOtherIds != null) {
            mOtherIds.clear();
        }
        if (mOnRetryClickListener != null) {
            mOnRetryClickListener = null;
        }
        mInflater = null;
    }

    public int getViewStatus() {
        return mViewStatus;
    }

    /**
     * Read only when a status view is first built; a status view that already exists keeps
     * whatever listener it was given then.
     */
    public void setOnRetryClickListener(OnClickListener retryClickListener) {
        mOnRetryClickListener = retryClickListener;
    }

    public final void showEmpty() {
        showEmpty(mEmptyViewResId, DEFAULT_LAYOUT_PARAMS);
    }

    public final void showEmpty(String content) {
        // The text is applied only when the empty view is first built; if mEmptyView already
        // exists, the view inflated here is ignored and the old text stays.
        showEmpty(inflateView(mEmptyViewResId), DEFAULT_LAYOUT_PARAMS, content);
    }

    public final void showEmpty(int layoutResId) {
        showEmpty(layoutResId, DEFAULT_LAYOUT_PARAMS);
    }

    public final void showEmpty(int layoutResId, ViewGroup.LayoutParams layoutParams) {
        showEmpty(inflateView(layoutResId), layoutParams);
    }

    public final void showEmpty(View view, ViewGroup.LayoutParams layoutParams) {
        showEmpty(view, layoutParams, null);
    }

    /**
     * Shared by every showEmpty overload; emptyView, layoutParams and content are used only on the
     * first call, and later calls just reuse mEmptyView.
     */
    private final void showEmpty(View emptyView, ViewGroup.LayoutParams layoutParams, String content) {
        checkNull(emptyView, "Empty view is null!");
        mViewStatus = STATUS_EMPTY;
        if (mEmptyView == null) {
            mEmptyView = emptyView;
            View view = mEmptyView.findViewById(R.id.empty_retry_view);
            if (null != mOnRetryClickListener && null != view) {
                view.setOnClickListener(mOnRetryClickListener);
            }

            TextView textView = mEmptyView.findViewById(R.id.ui_empty_content_view);
            if (null != textView && null != content) {
                textView.setText(content);
            }

            mOtherIds.add(mEmptyView.getId());
            // Index 0 puts the status view ahead of the XML children in child order.
            addView(mEmptyView, 0, layoutParams);
        }
        // showViewById leaves visible only children whose id equals the empty view's id, hiding
        // the content and the other status views.
        showViewById(mEmptyView.getId());
    }

    public final void showError() {
        showError(mErrorViewResId, DEFAULT_LAYOUT_PARAMS);
    }

    public final void showError(int layoutResId, ViewGroup.LayoutParams layoutParams) {
        showError(inflateView(layoutResId), layoutParams);
    }

    public final void showError(View view, ViewGroup.LayoutParams layoutParams) {
        checkNull(view, "Error view is null!");
        mViewStatus = STATUS_ERROR;
        // Same first-call-only rule as showEmpty: a later view or params argument is ignored, and
        // the retry child is looked up under error_retry_view.
        if (mErrorView == null) {
            mErrorView = view;
            View viewRetry = mErrorView.findViewById(R.id.error_retry_view);
            if (null != mOnRetryClickListener && null != viewRetry) {
                viewRetry.setOnClickListener(mOnRetryClickListener);
            }
            mOtherIds.add(mErrorView.getId());
            addView(mErrorView, 0, layoutParams);
        }
        showViewById(mErrorView.getId());
    }

    public final void showLoading() {
        showLoading(mLoadingViewResId, DEFAULT_LAYOUT_PARAMS);
    }

    public final void showLoading(int layoutResId, ViewGroup.LayoutParams layoutParams) {
        showLoading(inflateView(layoutResId), layoutParams);
    }

    public final void dismissLoading() {
        // Tests whether a loading view was ever built, not mViewStatus, so once loading has been
        // shown this switches to content even from the error or empty state.
        if (mLoadingView != null) {
            showContent();
        }
    }

    public final void showLoading(View view, ViewGroup.LayoutParams layoutParams) {
        checkNull(view, "Loading view is null!");
        mViewStatus = STATUS_LOADING;
        // The loading view gets no retry wiring; only the first view passed in is kept.
        if (mLoadingView == null) {
            mLoadingView = view;
            mOtherIds.add(mLoadingView.getId());
            addView(mLoadingView, 0, layoutParams);
        }
        showViewById(mLoadingView.getId());
    }

    public final void showNoNetwork() {
        showNoNetwork(mNoNetworkViewResId, DEFAULT_LAYOUT_PARAMS);
    }

    public final void showNoNetwork(int layoutResId) {
        showNoNetwork(layoutResId, DEFAULT_LAYOUT_PARAMS);
    }

    public final void showNoNetwork(int layoutResId, ViewGroup.LayoutParams layoutParams) {
        showNoNetwork(inflateView(layoutResId), layoutParams);
    }

    public final void showNoNetwork(View view, ViewGroup.LayoutParams layoutParams) {
        checkNull(view, "No network view is null!");
        mViewStatus = STATUS_NO_NETWORK;
        if (mNoNetworkView == null) {
            mNoNetworkView = view;
            View viewRetry = mNoNetworkView.findViewById(R.id.no_network_retry_view);
            // With a listener and a no_network_retry_view child, only that child is clickable;
            // otherwise the whole panel gets mOnRetryClickListener, which is null when none was
            // set.
            if (null != mOnRetryClickListener && null != viewRetry) {
                viewRetry.setOnClickListener(mOnRetryClickListener);
            } else {
                mNoNetworkView.setOnClickListener(mOnRetryClickListener);
            }

            mOtherIds.add(mNoNetworkView.getId());
            addView(mNoNetworkView, 0, layoutParams);
        }
        showViewById(mNoNetworkView.getId());
    }

    public final void showContent() {
        mViewStatus = STATUS_CONTENT;
        // Inflated once; later calls only toggle visibility. Inflating with a null root drops the
        // layout root's own params, so DEFAULT_LAYOUT_PARAMS apply instead.
        if (mContentView == null && mContentViewResId != NULL_RESOURCE_ID) {
            mContentView = mInflater.inflate(mContentViewResId, null);
            addView(mContentView, 0, DEFAULT_LAYOUT_PARAMS);
        }
        showContentView();
    }

    private void showContentView() {
        // For example, with the loading and error views built, mOtherIds holds their two ids; both
        // become GONE and every other child, from XML or the content layout, becomes VISIBLE.
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            child.setVisibility(mOtherIds.contains(child.getId()) ? GONE : VISIBLE);
        }
    }

    /**
     * Requires mInflater, which the constructor and onAttachedToWindow set and
     * onDetachedFromWindow clears.
     */
    private View inflateView(int resId) {
        return mInflater.inflate(resId, null);
    }

    /**
     * Matches by id rather than by reference, so any child whose id equals viewId is shown along
     * with the status view.
     */
    private void showViewById(int viewId) {
        for (int i = 0, len = getChildCount(); i < len; i++) {
            View child = getChildAt(i);
            child.setVisibility(child.getId() == viewId ? VISIBLE : GONE);
        }
    }

    private void checkNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Nulls in the array are skipped; an exception from removeView is printed and ends the loop,
     * leaving the remaining views attached.
     */
    private void clear(View... views) {
        if (views == null) {
            return;
        }
        try {
            for (View view : views) {
                if (view != null) {
                    removeView(view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
