/*
 * Connects activity_search's views to a SearchActivity.Presenter. mapBindings puts the root and
 * the two click targets in slots 0 to 2 and the id-only views in slots 3 to 5, which the
 * superclass keeps as etSearch, recyclerView and llEmpty. setPresenter and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings consumes the bits and, when bit 0x1 or 0x4
 * is set, gives iv_back and tv_search the same forwarding listener, or removes it when no
 * presenter is set. No observable field is registered, and a new view model sets no bit.
 */
package com.nortavel.market.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.home.SearchActivity;
import com.nortavel.market.home.SearchViewModel;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 are iv_back and tv_search, found by their tags because they have click
        // bindings.
        sViewsWithIds = new SparseIntArray();
        // Slots index the array mapBindings returns: et_search 3, recyclerView 4, ll_empty 5.
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.ll_empty, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5; the count must be above the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passed in the superclass's field order, so slot 5 (ll_empty) comes before slot 4
        // (recyclerView).
        super(bindingComponent, root, 0
            , (EditText) bindings[3]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every pending bit with the full-rebind bit, which is enough for the
                // 0x5 test to reinstall both listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1: presenter, 2: viewModel
        if (1 == variableId) {
            setPresenter((SearchActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            // Ids other than 1 and 2 change nothing and report false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable SearchActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // ORed, so a presenter set before the first pass leaves 0x4 | 0x1 = 0x5 pending, and
            // one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        // Only stored: no expression of this layout reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, matching the 0 local field count: nothing here is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under one lock; changes that arrive during the pass set new bits
            // and get a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchActivity.Presenter presenter = mPresenter;
        // Stays null when the presenter is null, which clears both views' listeners; otherwise one
        // OnClickListenerImpl, made on first need, is reused with its target updated.
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x5 is the presenter bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The views share one listener; the presenter tells them apart by id.
            this.mboundView1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            // Example: setPresenter(null) after a presenter was set leaves 0x1 dirty, so both
            // views are given null and stop reacting to clicks.
            this.mboundView2.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private SearchActivity.Presenter value;
        public OnClickListenerImpl setValue(SearchActivity.Presenter value) {
            this.value = value;
            // Null in, null out, so the result can be handed to setOnClickListener directly.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings sets
            // it only from a non-null presenter.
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
