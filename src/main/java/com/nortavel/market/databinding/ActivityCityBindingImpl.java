/*
 * Fills in the city screen binding: it collects the root NestedScrollView and five id-tagged views
 * into a six-slot array, passes the five to the parent and keeps the root. setVariable routes ids
 * 1 and 2 to setPresenter and setViewModel, which only store the references. No view is written
 * from these variables, so executeBindings just clears the pending dirty bits.
 */
package com.nortavel.market.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.home.CityActivity;
import com.nortavel.market.home.CityViewModel;

public class ActivityCityBindingImpl extends ActivityCityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 follow this order; for example ll_empty lands in slot 5, which is why
        // bindings[5] becomes llEmpty below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_open, 1);
        sViewsWithIds.put(R.id.recyclerViewOpen, 2);
        sViewsWithIds.put(R.id.tv_title_feture, 3);
        sViewsWithIds.put(R.id.recyclerViewFeture, 4);
        sViewsWithIds.put(R.id.ll_empty, 5);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public ActivityCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not slot order: slots 5, 4, 2, 3, 1
        // become llEmpty, recyclerViewFeture, recyclerViewOpen, tvTitleFeture and tvTitleOpen.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one bit so hasPendingBindings turns true until executeBindings clears it.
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
        // 1: presenter, 2: viewModel
        if (1 == variableId) {
            // A value of the wrong type throws ClassCastException here; null passes the cast and
            // is stored.
            setPresenter((CityActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((CityViewModel) variable);
        }
        else {
            // Any other id leaves both fields unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CityActivity.Presenter Presenter) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable CityViewModel ViewModel) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
