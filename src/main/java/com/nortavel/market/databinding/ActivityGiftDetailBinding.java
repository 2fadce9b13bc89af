/*
 * Gives typed access to the top image and the four text views of one gift in activity_gift_detail.
 * It also holds the GiftViewModel and presenter variables that the abstract setters store. The
 * getters return the last stored value, or null before any setter runs. The inflate overloads
 * inflate the layout with DataBindingUtil, and the bind overloads wrap a view already inflated
 * from it, using the default component when none is passed.
 */
package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.gift.GiftDetailActivity;
import com.nortavel.market.gift.GiftViewModel;

/**
 * Typed handle for activity_gift_detail: the picture and texts of one gift, plus the view model and
 * presenter variables.
 */
public abstract class ActivityGiftDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivGiftDetailTop;
    @NonNull
    public final TextView tvGiftDetailCreed;
    @NonNull
    public final TextView tvGiftDetailNum;
    @NonNull
    public final TextView tvGiftDetailSummary;
    @NonNull
    public final TextView tvGiftDetailTitle;
    /**
     * Set through setViewModel; GiftDetailActivity loads and exchanges through getViewModel().
     */
    @Bindable
    protected GiftViewModel mViewModel;
    /**
     * The base class never assigns this, so it stays null until a subclass's setPresenter stores
     * one.
     */
    @Bindable
    protected GiftDetailActivity.Presenter mPresenter;

    /**
     * The views come in field order, which is the order ActivityGiftDetailBindingImpl passes them.
     */
    protected ActivityGiftDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivGiftDetailTop, TextView tvGiftDetailCreed, TextView tvGiftDetailNum, TextView tvGiftDetailSummary, TextView tvGiftDetailTitle) {
        // The local field count tells the base class how many observable fields the subclass
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGiftDetailTop = ivGiftDetailTop;
        this.tvGiftDetailCreed = tvGiftDetailCreed;
        this.tvGiftDetailNum = tvGiftDetailNum;
        this.tvGiftDetailSummary = tvGiftDetailSummary;
        this.tvGiftDetailTitle = tvGiftDetailTitle;
    }
    /**
     * getViewModel returns mViewModel, so an implementation that does not store the argument there
     * leaves it null.
     */
    public abstract void setViewModel(@Nullable GiftViewModel viewModel);
    @Nullable
    public GiftViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The implementation installs this presenter as the click listener of btn_exchange.
     */
    public abstract void setPresenter(@Nullable GiftDetailActivity.Presenter presenter);
    @Nullable
    public GiftDetailActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingUtil component, which stays null unless one has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root at once. The binding is
        // returned either way.
        return (ActivityGiftDetailBinding)DataBindingUtil.<ActivityGiftDetailBinding>inflate(inflater, R.layout.activity_gift_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGiftDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // There is no parent, so the caller adds the returned root view.
        return (ActivityGiftDetailBinding)DataBindingUtil.<ActivityGiftDetailBinding>inflate(inflater, R.layout.activity_gift_detail, null, false, bindingComponent);
    }
    public static ActivityGiftDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityGiftDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should be the root of an activity_gift_detail layout, because the binding comes
        // from that layout id.
        return (ActivityGiftDetailBinding)bind(bindingComponent, view, R.layout.activity_gift_detail);
    }
}
