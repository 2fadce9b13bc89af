/*
 * Declares the logout button, the cache text and the two bindable variables of activity_setting,
 * and offers static factories that inflate or bind that layout and return its binding. Overloads
 * without a DataBindingComponent fall back to DataBindingUtil.getDefaultComponent().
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
import android.widget.Button;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.mine.SettingActivity;
import com.nortavel.market.mine.SettingViewModel;

/**
 * Typed handle for activity_setting: the cache text and the logout button, plus the view model and
 * presenter variables.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * Set once in the constructor; ActivitySettingBindingImpl also clears this button's tag, since
     * it finds the button by tag.
     */
    @NonNull
    public final Button btnLogout;
    @NonNull
    public final TextView tvSettingCache;
    /**
     * Set through setViewModel; SettingActivity clears the cache and logs out through
     * getViewModel().
     */
    @Bindable
    protected SettingViewModel mViewModel;
    /**
     * Returned by getPresenter; the implementation marks it dirty and notifies property 1 when it
     * is set.
     */
    @Bindable
    protected SettingActivity.Presenter mPresenter;

    /**
     * The views come in field order, which is the order ActivitySettingBindingImpl passes them.
     */
    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btnLogout, TextView tvSettingCache) {
        // _localFieldCount is the number of observable fields watched; ActivitySettingBindingImpl
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLogout = btnLogout;
        this.tvSettingCache = tvSettingCache;
    }
    public abstract void setViewModel(@Nullable SettingViewModel viewModel);
    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The implementation installs this presenter as the click listener of tv_setting_clear_cache
     * and btn_logout.
     */
    public abstract void setPresenter(@Nullable SettingActivity.Presenter presenter);
    @Nullable
    public SettingActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The binding class comes from the layout id, and the result is cast to this type.
        return (ActivitySettingBinding)DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller adds the returned root to a hierarchy.
        return (ActivitySettingBinding)DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from activity_setting instead of inflating another.
        return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
}
