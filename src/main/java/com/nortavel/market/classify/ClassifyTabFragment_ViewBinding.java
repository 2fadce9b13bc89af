/*
 * Connects ClassifyTabFragment to its views. The constructor looks up each required view in the
 * source root, assigns the fragment's fields, and routes clicks on the search text and message
 * icon to the fragment's onClick. unbind reverses this once, clearing the fields and listeners,
 * and throws if it is called a second time.
 */
package com.nortavel.market.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortavel.market.R;
import com.elledor.baseui.widgets.LoadingView;

public class ClassifyTabFragment_ViewBinding implements Unbinder {
    private ClassifyTabFragment target;

    private View mSearchClickView;
    private View mMessageClickView;

    @UiThread
    public ClassifyTabFragment_ViewBinding(final ClassifyTabFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is missing, so the layout must
        // contain all four ids used here.
        view = Utils.findRequiredView(source, R.id.tv_classify_search, "field 'mSearchView' and method 'onClick'");
        target.mSearchView = Utils.castView(view, R.id.tv_classify_search, "field 'mSearchView'", TextView.class);
        // Kept so unbind can remove the listener later.
        mSearchClickView = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'mMessageView' and method 'onClick'");
        target.mMessageView = Utils.castView(view, R.id.iv_message, "field 'mMessageView'", ImageView.class);
        mMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassifyTabFragment target = this.target;
        // target is cleared right after this check, so any later unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchView = null;
        target.mMessageView = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;

        mSearchClickView.setOnClickListener(null);
        mSearchClickView = null;
        mMessageClickView.setOnClickListener(null);
        mMessageClickView = null;
    }
}
