/*
 * Declares the typed view handle for the activity_login layout. It holds twelve final view
 * references: the title, the username and password rows with their edit fields, the clear,
 * show-password and back icons, the login button, and the find-password and register links. It
 * also holds bindable presenter and view model slots. The static inflate and bind factories all
 * resolve to DataBindingUtil with this layout's id. The concrete subclass fills the view
 * references and implements both abstract setters, and the getters return whatever was last
 * stored.
 */
package com.nortavel.market.databinding;

import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.login.LoginViewModel;

public abstract class ActivityLoginBinding extends android.databinding.ViewDataBinding {

    /**
     * Source of the single click handler the subclass installs on the six clickable views; while
     * it is null those views have no listener.
     */
    @android.databinding.Bindable
    protected LoginActivity.Presenter mPresenter;
    /**
     * Held for callers to read back; the concrete setter stores it without triggering a rebind.
     */
    @android.databinding.Bindable
    protected LoginViewModel mViewModel;
    @android.support.annotation.NonNull
    public final android.widget.TextView btnFindPwd;
    @android.support.annotation.NonNull
    public final android.widget.Button btnLogin;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clLoginPassword;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clLoginUsername;
    @android.support.annotation.NonNull
    public final android.widget.EditText etPassword;
    @android.support.annotation.NonNull
    public final android.widget.EditText etUsername;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivBack;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivCeClear;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivCeShowPw;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLoginMid;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvLoginRegister;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTitle;
    /**
     * The argument order is fixed and must match the casts in the subclass constructor; swapping
     * two views of the same type would still compile but bind the wrong widget.
     */
    protected ActivityLoginBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView btnFindPwd, android.widget.Button btnLogin, android.support.constraint.ConstraintLayout clLoginPassword
        , android.support.constraint.ConstraintLayout clLoginUsername, android.widget.EditText etPassword, android.widget.EditText etUsername
        , android.widget.ImageView ivBack, android.widget.ImageView ivCeClear, android.widget.ImageView ivCeShowPw, android.widget.TextView tvLoginMid
        , android.widget.TextView tvLoginRegister, android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFindPwd = btnFindPwd;
        this.btnLogin = btnLogin;
        this.clLoginPassword = clLoginPassword;
        this.clLoginUsername = clLoginUsername;
        this.etPassword = etPassword;
        this.etUsername = etUsername;
        this.ivBack = ivBack;
        this.ivCeClear = ivCeClear;
        this.ivCeShowPw = ivCeShowPw;
        this.tvLoginMid = tvLoginMid;
        this.tvLoginRegister = tvLoginRegister;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(@android.support.annotation.Nullable LoginViewModel viewModel);
    @android.support.annotation.Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * The subclass implementation marks the binding dirty and schedules a rebind, unlike
     * setViewModel.
     */
    public abstract void setPresenter(@android.support.annotation.Nullable LoginActivity.Presenter presenter);
    @android.support.annotation.Nullable
    public LoginActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; root may be null when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The inflated tree becomes the binding's root, and it is also added to root when
        // attachToRoot is true.
        return (ActivityLoginBinding)android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.nortavel.market.R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityLoginBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Never attaches; the caller must place the binding's root view into a hierarchy.
        return (ActivityLoginBinding)android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, com.nortavel.market.R.layout.activity_login, null, false, bindingComponent);
    }
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Binds an existing view tree inflated from activity_login instead of creating a new one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding)bind(bindingComponent, view, com.nortavel.market.R.layout.activity_login);
    }
}
