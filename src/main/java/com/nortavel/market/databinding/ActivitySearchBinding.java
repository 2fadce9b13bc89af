/*
 * Declares the views and the two bindable variables of activity_search that
 * ActivitySearchBindingImpl fills in, and offers static factories that inflate or bind that layout
 * and return its binding. Each overload without a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nortavel.market.R;
import com.nortavel.market.home.SearchActivity;
import com.nortavel.market.home.SearchViewModel;

/**
 * Typed handle for activity_search: the search input, the result list and its empty view, plus the
 * view model and presenter variables.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, so each field refers to the same view for the
     * binding's whole life.
     */
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Set through setViewModel; SearchActivity searches through getViewModel().
     */
    @Bindable
    protected SearchViewModel mViewModel;
    /**
     * Returned by getPresenter; the implementation's setter also marks it dirty and notifies
     * property 1.
     */
    @Bindable
    protected SearchActivity.Presenter mPresenter;

    /**
     * The views come in field order, which is the order ActivitySearchBindingImpl passes them.
     */
    protected ActivitySearchBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        EditText etSearch, LinearLayout llEmpty, RecyclerView recyclerView) {
        // _localFieldCount is how many observable fields the subclass watches;
        // ActivitySearchBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
    }
    public abstract void setViewModel(@Nullable SearchViewModel viewModel);
    @Nullable
    public SearchViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The implementation installs this presenter as the click listener of iv_back and tv_search.
     */
    public abstract void setPresenter(@Nullable SearchActivity.Presenter presenter);
    @Nullable
    public SearchActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id, and the result is cast to
        // this type.
        return (ActivitySearchBinding)DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root to a hierarchy
        // itself.
        return (ActivitySearchBinding)DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, null, false, bindingComponent);
    }
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from activity_search instead of inflating a new one.
        return (ActivitySearchBinding)bind(bindingComponent, view, R.layout.activity_search);
    }
}
