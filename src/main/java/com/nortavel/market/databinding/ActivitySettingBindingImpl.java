/*
 * Connects activity_setting's clickable views to a SettingActivity.Presenter. mapBindings finds
 * the root, the clear-cache text and the logout button by tag in slots 0 to 2, and
 * tv_setting_cache by id in slot 3. The button and the cache text go to the superclass; the root
 * and the clear-cache text stay here. setPresenter and invalidateAll set dirty bits and request a
 * rebind, and executeBindings then installs one shared forwarding listener on both clickable
 * views, or removes it when the presenter is null. The view model is kept but never read here.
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
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.mine.SettingActivity;
import com.nortavel.market.mine.SettingViewModel;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are the clear-cache text and the logout button, found by their tags because
        // they have click bindings.
        sViewsWithIds = new SparseIntArray();
        // Only tv_setting_cache is looked up by id; it lands in slot 3, the last of four.
        sViewsWithIds.put(R.id.tv_setting_cache, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3: root, clear-cache text, logout button, cache text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (TextView) bindings[3]
            );
        // btnLogout was already assigned by the superclass constructor, so its tag is cleared
        // through that field.
        this.btnLogout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Drops pending bits but keeps a rebind: 0x4 alone passes the 0x5 test, so both
                // listeners are set again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit awaits executeBindings; setViewModel never adds one.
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
            setPresenter((SettingActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((SettingViewModel) variable);
        }
        else {
            // Unknown ids leave everything as it was and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SettingActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // ORed, so setting a presenter before the first pass gives 0x4 | 0x1 = 0x5, handled in
            // one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SettingViewModel ViewModel) {
        // Only stored: no expression of this layout reads the view model.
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
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so a setter that runs during this pass sets fresh
            // bits for a later one.
            mDirtyFlags = 0;
        }
        SettingActivity.Presenter presenter = mPresenter;
        // Null when there is no presenter, which removes both listeners; otherwise the single
        // OnClickListenerImpl, created when first needed, gets the current presenter.
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x5 is the presenter bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The views share one listener; the presenter tells them apart by id.
            this.btnLogout.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            // Example: replacing presenter A with B sets 0x1; the next pass points the same
            // listener object at B, so both views call B.
            this.mboundView1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SettingActivity.Presenter value;
        public OnClickListenerImpl setValue(SettingActivity.Presenter value) {
            this.value = value;
            // A null presenter yields null, the value that removes a view's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Only reached after executeBindings has given it a non-null presenter, which happens
            // before the listener is installed.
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
