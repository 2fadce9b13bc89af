/*
 * Concrete binding for the classify-item layout. The public constructor has mapBindings collect
 * three views from the inflated tree, and the private constructor passes them to the abstract
 * parent and then schedules a first binding pass. A single long of dirty bits, guarded by
 * synchronizing on the binding, records pending work: invalidateAll sets it and executeBindings
 * snapshots and clears it. No view is driven by an expression, so a binding pass only resets the
 * flags.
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
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.classify.ClassifyViewModel;

public class FragmentClassifyItemBindingImpl extends FragmentClassifyItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are slot numbers in the bindings array. Slot 0 holds the root layout and these ids
        // fill slots 1 and 2, which matches the size 3 given to mapBindings and the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_classify_item_title, 1);
        sViewsWithIds.put(R.id.rv_classify_item, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentClassifyItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentClassifyItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root layout's tag is cleared first so that setRootTag can record this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 2: viewModel
        if (2 == variableId) {
            setViewModel((ClassifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ClassifyViewModel ViewModel) {
        // This only stores the model. It sets no dirty bit and requests no rebind, so a new model
        // changes nothing on screen by itself.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
