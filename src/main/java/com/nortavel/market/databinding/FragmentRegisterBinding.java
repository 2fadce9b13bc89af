/*
 * Gives typed access to the views and variables of fragment_register. The four view fields are set
 * once by the constructor, and FragmentRegisterBindingImpl passes them in after it has mapped the
 * layout. The inflate and bind overloads all resolve to DataBindingUtil or ViewDataBinding with
 * R.layout.fragment_register. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The two getters return the last value given to the
 * abstract setters, which the subclass implements.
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
import com.nortavel.market.login.RegisterFragment;
import com.nortavel.market.login.RegisterViewModel;

/**
 * Typed handle for fragment_register: the three inputs and the code button, plus the view model and
 * presenter variables.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
    /**
     * Non-null references, assigned once in the constructor, to views the subclass found in the
     * inflated layout; they stay the same for the life of the binding.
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
     * Set through setViewModel; RegisterFragment requests the code and registers through
     * getViewModel().
     */
    @Bindable
    protected RegisterViewModel mViewModel;
    /**
     * The implementation's setPresenter stores this and also sets a dirty bit and requests a
     * rebind, so a change reaches the click listeners; null removes them.
     */
    @Bindable
    protected RegisterFragment.Presenter mPresenter;

    /**
     * The views come in field order, which is the order FragmentRegisterBindingImpl passes them.
     */
    protected FragmentRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        EditText etPassword, EditText etPhone, EditText etVerifyCode, TextView tvGetCode) {
        // The implementation passes 0 as the local field count because it observes no observable
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etVerifyCode = etVerifyCode;
        this.tvGetCode = tvGetCode;
    }
    /**
     * Unlike setPresenter, the implementation neither marks anything dirty nor requests a rebind.
     */
    public abstract void setViewModel(@Nullable RegisterViewModel viewModel);
    @Nullable
    public RegisterViewModel getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }
    /**
     * The implementation installs this presenter as the click listener of iv_back, tv_get_code,
     * btn_confirm and tv_login_register.
     */
    public abstract void setPresenter(@Nullable RegisterFragment.Presenter presenter);
    @Nullable
    public RegisterFragment.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot works as with LayoutInflater: when true, the inflated view is added to
        // root. The cast holds because DataBindingUtil builds the binding class registered for
        // this layout id.
        return (FragmentRegisterBinding)DataBindingUtil.<FragmentRegisterBinding>inflate(inflater, R.layout.fragment_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null root and no attaching, the returned root view has no parent.
        return (FragmentRegisterBinding)DataBindingUtil.<FragmentRegisterBinding>inflate(inflater, R.layout.fragment_register, null, false, bindingComponent);
    }
    public static FragmentRegisterBinding bind(@NonNull View view) {
        // For a view that is already inflated; delegates with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to create for the view.
        return (FragmentRegisterBinding)bind(bindingComponent, view, R.layout.fragment_register);
    }
}
