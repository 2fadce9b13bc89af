/*
 * Concrete binding for the dati layout; it connects clicks on btnDatiNext to the presenter and
 * otherwise leaves views untouched. mapBindings fills four slots: the root ConstraintLayout at 0,
 * which is also exposed as clRoot, the button at 1, and the two ids listed below at 2 and 3. Dirty
 * bits are 0x1 for the presenter and 0x4 for a full rebind. executeBindings reads and clears both
 * under the object lock.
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
import android.widget.Button;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.dati.DatiFragment;
import com.nortavel.market.dati.DatiViewModel;

public class FragmentDatiBindingImpl extends FragmentDatiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_dati_title, 2);
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentDatiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentDatiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.btnDatiNext.setTag(null);
        // clRoot is the root itself, so this clears the root's tag just before setRootTag stores
        // this binding there.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setPresenter((DatiFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((DatiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable DatiFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // OR-ing keeps a pending 0x4 from invalidateAll. A presenter set right after
            // construction therefore leaves the flags at 5, and one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DatiViewModel ViewModel) {
        // The view model is only stored. No bit is set, and executeBindings never reads it.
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
        DatiFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // This block runs when the presenter bit or the full-rebind bit is set. For example, flags
        // of 1 give 1 & 5 = 1, and the listener is rebuilt.
        if ((dirtyFlags & 5) != 0) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : null;
        }
        if ((dirtyFlags & 5) != 0) {
            // Passing null when there is no presenter removes the previous click handler from the
            // button.
            this.btnDatiNext.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private DatiFragment.Presenter value;
        public OnClickListenerImpl setValue(DatiFragment.Presenter value) {
            this.value = value;
            // A null presenter returns null, so no listener with an empty target is ever
            // installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // This is only reached through a listener installed after setValue received a non-null
            // presenter.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
