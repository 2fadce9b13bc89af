/*
 * Declares the views of the city screen that code can reach, and two bindable slots, a
 * CityViewModel and a CityActivity.Presenter, that a subclass fills through its setters. The
 * static inflate overloads build a binding from the activity_city layout through DataBindingUtil,
 * while bind wraps a view tree already inflated from it. Both return this abstract type, so
 * callers work only with the fields and accessors here.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.home.CityActivity;
import com.nortavel.market.home.CityViewModel;

public abstract class ActivityCityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RecyclerView recyclerViewFeture;
    @NonNull
    public final RecyclerView recyclerViewOpen;
    @NonNull
    public final TextView tvTitleFeture;
    @NonNull
    public final TextView tvTitleOpen;
    /**
     * Written only by a subclass's setViewModel; getViewModel returns null until that runs.
     */
    @Bindable
    protected CityViewModel mViewModel;
    @Bindable
    protected CityActivity.Presenter mPresenter;

    /**
     * Views arrive already looked up and cast by the subclass; their order must match the order
     * the subclass passes them in, since the two RecyclerViews and the two TextViews share a type
     * and a swap would still compile.
     */
    protected ActivityCityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llEmpty, RecyclerView recyclerViewFeture, RecyclerView recyclerViewOpen,
        TextView tvTitleFeture, TextView tvTitleOpen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.recyclerViewFeture = recyclerViewFeture;
        this.recyclerViewOpen = recyclerViewOpen;
        this.tvTitleFeture = tvTitleFeture;
        this.tvTitleOpen = tvTitleOpen;
    }
    public abstract void setViewModel(@Nullable CityViewModel viewModel);
    @Nullable
    public CityViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPresenter(@Nullable CityActivity.Presenter presenter);
    @Nullable
    public CityActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was set app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated views are added to root; with false, root only
        // supplies layout parameters.
        return (ActivityCityBinding)DataBindingUtil.<ActivityCityBinding>inflate(inflater, R.layout.activity_city, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the root view gets no layout parameters from a container and is
        // not attached anywhere.
        return (ActivityCityBinding)DataBindingUtil.<ActivityCityBinding>inflate(inflater, R.layout.activity_city, null, false, bindingComponent);
    }
    public static ActivityCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Gets the binding for a view already inflated from activity_city instead of inflating a
        // new one.
        return (ActivityCityBinding)bind(bindingComponent, view, R.layout.activity_city);
    }
}
