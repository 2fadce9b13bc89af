/*
 * Declares the views of the exchange record screen that code can reach, a list, its
 * SmartRefreshLayout container and an empty-state layout, plus bindable GiftViewModel and
 * ExchangeRecordActivity.Presenter slots that a subclass fills. Instances come from the static
 * inflate overloads, which inflate activity_exchange_record through DataBindingUtil, or from bind
 * for a view tree already inflated from that layout.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nortavel.market.R;
import com.nortavel.market.gift.ExchangeRecordActivity;
import com.nortavel.market.gift.GiftViewModel;

public abstract class ActivityExchangeRecordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    /**
     * Protected so the subclass setters can write it; getViewModel returns whatever was last
     * stored, null at first.
     */
    @Bindable
    protected GiftViewModel mViewModel;
    @Bindable
    protected ExchangeRecordActivity.Presenter mPresenter;

    /**
     * The three views arrive already cast; none of their types is a subtype of another, so passing
     * them in the wrong order fails to compile rather than swapping views.
     */
    protected ActivityExchangeRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llEmpty, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@Nullable GiftViewModel viewModel);
    @Nullable
    public GiftViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPresenter(@Nullable ExchangeRecordActivity.Presenter presenter);
    @Nullable
    public ExchangeRecordActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component so both overloads share one inflation path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The result is cast to this abstract type, so callers see only its fields and accessors.
        return (ActivityExchangeRecordBinding)DataBindingUtil.<ActivityExchangeRecordBinding>inflate(inflater, R.layout.activity_exchange_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExchangeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent: nothing is attached and no container layout parameters are
        // applied.
        return (ActivityExchangeRecordBinding)DataBindingUtil.<ActivityExchangeRecordBinding>inflate(inflater, R.layout.activity_exchange_record, null, false, bindingComponent);
    }
    public static ActivityExchangeRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExchangeRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Reuses an inflated view tree instead of inflating; the layout id tells the lookup which
        // binding to build.
        return (ActivityExchangeRecordBinding)bind(bindingComponent, view, R.layout.activity_exchange_record);
    }
}
