/*
 * Implements the fragment_register binding. The constructor has mapBindings collect the layout's
 * views into a slot array, assigns them, frees their tags, and calls invalidateAll so that a first
 * executeBindings pass always runs. The only state is mDirtyFlags, guarded by synchronized(this):
 * setPresenter ORs in 0x1, invalidateAll sets 0x4, and executeBindings takes and clears the bits.
 * When either bit is set, executeBindings installs one shared OnClickListenerImpl that forwards to
 * the presenter on four views, or null when there is no presenter.
 */
package com.nortavel.market.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.login.RegisterFragment;
import com.nortavel.market.login.RegisterViewModel;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    /**
     * Null because this layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 4 are the clickable views, found by their tags. Slots 5 to 7 are looked up by
        // id only.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 5);
        sViewsWithIds.put(R.id.et_verify_code, 6);
        sViewsWithIds.put(R.id.et_password, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root is in slot 0, the tagged views in 1 to 4 and the id-only views in 5 to
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing observable is watched, which is why onFieldChange returns
        // false. Slots 7, 5, 6 and 2 map to et_password, et_phone, et_verify_code and tv_get_code,
        // in the superclass parameter order.
        super(bindingComponent, root, 0
            , (EditText) bindings[7]
            , (EditText) bindings[5]
            , (EditText) bindings[6]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the binding tags that mapBindings used frees the views' tags; setRootTag then
        // stores the binding on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvGetCode.setTag(null);
        setRootTag(root);
        // Forces one binding pass even if setPresenter is never called; that pass installs null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough, because executeBindings treats 0x4 as
                // covering the presenter bit too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit that executeBindings has not yet consumed counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: presenter, 2: viewModel
        if (1 == variableId) {
            setPresenter((RegisterFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable RegisterFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change callbacks on this binding. requestRebind schedules
        // executeBindings instead of running it now, so several setters in a row lead to a single
        // pass.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable RegisterViewModel ViewModel) {
        // Only stored: no expression of this layout reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setPresenter arriving during the pass
            // sets a fresh bit and triggers another pass, so its update is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all four views get a listener built from the same presenter.
        RegisterFragment.Presenter presenter = mPresenter;
        // Stays null when the presenter is null; otherwise the one cached OnClickListenerImpl is
        // reused and pointed at the current presenter.
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x5 is the presenter bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : null;
        }
        // Example: after invalidateAll, dirtyFlags is 0x4 and 0x4 & 0x5 is 0x4, so the listeners
        // are set. A call to setViewModel alone sets no bit, so nothing runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // The views share one listener; the presenter tells them apart by id.
            this.mboundView1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.tvGetCode.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The presenter that the shared listener forwards to; it is replaced on each pass that
         * rebinds the presenter.
         */
        private RegisterFragment.Presenter value;
        public OnClickListenerImpl setValue(RegisterFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter makes the caller install no listener; for any
            // other presenter it returns this same instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // A null presenter sets this value and the views' listener to null in the same pass,
            // so the views only hold this listener while value is non-null.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
