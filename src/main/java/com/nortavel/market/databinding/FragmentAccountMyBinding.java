/*
 * Declares the header, back button, score list, empty view and the two bindable variables of
 * fragment_account_my, and offers static factories that inflate or bind that layout and return its
 * binding. Overloads without a DataBindingComponent fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nortavel.market.R;
import com.nortavel.market.mine.account.MyAccountFragment;
import com.nortavel.market.mine.account.AccountViewModel;

/**
 * Typed handle for fragment_account_my: the header, its back button, the score list and its empty
 * view, plus the view model and presenter variables.
 */
public abstract class FragmentAccountMyBinding extends ViewDataBinding {
    /**
     * Set once from slot 3; the binding assigns no listener to it.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout llJifenEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The header container from slot 2; its score text is bound separately and is not exposed as a
     * field.
     */
    @NonNull
    public final ConstraintLayout viewAccountTop;
    /**
     * The implementation shows this view model's jifenField in the header and follows its changes.
     */
    @Bindable
    protected AccountViewModel mViewModel;
    /**
     * Returned by getPresenter; setting it causes no rebind, because no expression reads it.
     */
    @Bindable
    protected MyAccountFragment.Presenter mPresenter;

    /**
     * The views come in field order, which is the order FragmentAccountMyBindingImpl passes them.
     */
    protected FragmentAccountMyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, LinearLayout llJifenEmpty, RecyclerView recyclerView, ConstraintLayout viewAccountTop) {
        // _localFieldCount is the number of observable fields watched;
        // FragmentAccountMyBindingImpl passes 1, for jifenField.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.llJifenEmpty = llJifenEmpty;
        this.recyclerView = recyclerView;
        this.viewAccountTop = viewAccountTop;
    }
    /**
     * Abstract: the implementation marks the view model dirty, notifies property 2 and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable AccountViewModel viewModel);
    @Nullable
    public AccountViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Only stored: no view of the layout binds a click to it. The fragment sets the back button's
     * listener itself.
     */
    public abstract void setPresenter(@Nullable MyAccountFragment.Presenter presenter);
    @Nullable
    public MyAccountFragment.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static FragmentAccountMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccountMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding class follows from the layout id, and the result is cast to this type.
        return (FragmentAccountMyBinding)DataBindingUtil.<FragmentAccountMyBinding>inflate(inflater, R.layout.fragment_account_my, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAccountMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccountMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching; the caller adds the returned root to a hierarchy.
        return (FragmentAccountMyBinding)DataBindingUtil.<FragmentAccountMyBinding>inflate(inflater, R.layout.fragment_account_my, null, false, bindingComponent);
    }
    public static FragmentAccountMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentAccountMyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from fragment_account_my.
        return (FragmentAccountMyBinding)bind(bindingComponent, view, R.layout.fragment_account_my);
    }
}
