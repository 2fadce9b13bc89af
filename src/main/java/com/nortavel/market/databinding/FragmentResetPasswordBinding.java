/*
 * Gives typed access to the views and variables of fragment_reset_password.
 * FragmentResetPasswordBindingImpl finds the views and passes them to the constructor, which
 * stores them in final fields. The static inflate and bind overloads resolve to DataBindingUtil or
 * ViewDataBinding with R.layout.fragment_reset_password. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). Each getter returns the value last passed to its abstract
 * setter, or null if none was.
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
import android.widget.EditText;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.login.ResetPasswordFragment;
import com.nortavel.market.login.ResetPWViewModel;

/**
 * Typed handle for fragment_reset_password: the three inputs and the code button, plus the view
 * model and presenter variables.
 */
public abstract class FragmentResetPasswordBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor to views found in the inflated layout; they point at the
     * same view objects for the life of the binding.
     */
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etVerifyCode;
    @NonNull
    public final TextView tvGetCode;
    /**
     * Set through setViewModel; ResetPasswordFragment requests the code and resets through
     * getViewModel().
     */
    @Bindable
    protected ResetPWViewModel mViewModel;
    /**
     * Written by the implementation's setPresenter, which also flags it dirty and requests a
     * rebind so the two click listeners follow it.
     */
    @Bindable
    protected ResetPasswordFragment.Presenter mPresenter;

    /**
     * The views come in field order, which is the order FragmentResetPasswordBindingImpl passes
     * them.
     */
    protected FragmentResetPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        EditText etPassword, EditText etPhone, EditText etVerifyCode, TextView tvGetCode) {
        // The local field count is 0 from the implementation, because it watches no observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.tvGetCode = tvGetCode;
    }
    /**
     * The implementation stores the value only: it sets no dirty bit and causes no rebind.
     */
    public abstract void setViewModel(@Nullable ResetPWViewModel viewModel);
    @Nullable
    public ResetPWViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }
    /**
     * The implementation installs this presenter as the click listener of tv_get_code and
     * btn_confirm.
     */
    public abstract void setPresenter(@Nullable ResetPasswordFragment.Presenter presenter);
    @Nullable
    public ResetPasswordFragment.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
        // The cast holds because DataBindingUtil creates the binding class registered for this
        // layout id.
        return (FragmentResetPasswordBinding)DataBindingUtil.<FragmentResetPasswordBinding>inflate(inflater, R.layout.fragment_reset_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is null and nothing is attached, so the returned view has no parent.
        return (FragmentResetPasswordBinding)DataBindingUtil.<FragmentResetPasswordBinding>inflate(inflater, R.layout.fragment_reset_password, null, false, bindingComponent);
    }
    public static FragmentResetPasswordBinding bind(@NonNull View view) {
        // For a view that is already inflated; delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentResetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding class ViewDataBinding builds for the view.
        return (FragmentResetPasswordBinding)bind(bindingComponent, view, R.layout.fragment_reset_password);
    }
}
