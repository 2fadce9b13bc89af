/*
 * Concrete binding for activity_login. It finds thirteen views in one pass, clears the tags on the
 * root and the six clickable views, and routes clicks from those six views to a single presenter.
 * Setting the presenter sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x4. executeBindings consumes the flags and, when either bit is present, installs one shared
 * listener on all six clickable views. The view model is stored but never read by a binding, and
 * the listener object is created once and reused across rebinds.
 */
package com.nortavel.market.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.login.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only views without bound expressions are listed here, at slots 7 to 12. Slots 1 to 6,
        // the clickable views, are matched through the tags cleared in the constructor, and slot 0
        // is the root, which gives 13 slots.
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.cl_login_username, 8);
        sViewsWithIds.put(R.id.et_username, 9);
        sViewsWithIds.put(R.id.cl_login_password, 10);
        sViewsWithIds.put(R.id.et_password, 11);
        sViewsWithIds.put(R.id.tv_login_mid, 12);
    }
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public ActivityLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.support.constraint.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags on the six clickable views, and below on the root, once they have been
        // matched to their slots.
        this.btnFindPwd.setTag(null);
        this.btnLogin.setTag(null);
        this.ivBack.setTag(null);
        this.ivCeClear.setTag(null);
        this.ivCeShowPw.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLoginRegister.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, which attaches the listener, or leaves the views
        // without one if no presenter is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is part of the 0x5 mask that executeBindings checks, so every
                // invalidation reapplies the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the binding id of presenter, 2 of viewModel
        if (1 == variableId) {
            setPresenter((LoginActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable LoginActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 records the presenter change; notifyPropertyChanged(1) then tells observers
            // of property id 1 before the rebind is queued.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Stores the reference only: no dirty bit is set, no rebind is requested, and no bound
        // expression in this class reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setPresenter that races with this pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;
        com.nortavel.market.login.LoginActivity.Presenter presenter = mPresenter;

        // The mask 0x5 combines the presenter bit 0x1 and the full-refresh bit 0x4. For example,
        // flags of 0x1 after setPresenter give 0x1 & 0x5 = 0x1, so the listener is rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null presenter the local listener stays null, and the block below clears
                // the listener on all six views.
                if (presenter != null) {
                    // read presenter::onClick
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // The same listener instance goes on every clickable view, so the presenter must tell them
        // apart by the view passed to onClick.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnFindPwd.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.btnLogin.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivBack.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivCeClear.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivCeShowPw.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvLoginRegister.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Replaced on each binding pass; the listener object itself is kept and reused.
         */
        private com.nortavel.market.login.LoginActivity.Presenter value;
        public OnClickListenerImpl setValue(com.nortavel.market.login.LoginActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller install no listener at all
            // instead of one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view unchanged to the presenter's onClick.
            this.value.onClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
