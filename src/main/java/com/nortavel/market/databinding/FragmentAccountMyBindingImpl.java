/*
 * Keeps the header's score text in step with an observable field of the view model. setViewModel
 * sets bit 0x2 and requests a rebind. executeBindings reads viewModel.jifenField, registers a
 * listener on it in local field slot 0, and copies its current value into the text view. When that
 * field later changes, onFieldChange routes to onChangeViewModelJifenField, which sets bit 0x1 so
 * the next pass rereads the value. The presenter is only stored.
 */
package com.nortavel.market.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.mine.account.MyAccountFragment;
import com.nortavel.market.mine.account.AccountViewModel;

/**
 * Shows AccountViewModel.jifenField in the header's score text. iv_back is found by id only, so the
 * listener MyAccountFragment sets on it is never replaced here.
 */
public class FragmentAccountMyBindingImpl extends FragmentAccountMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is the score text, found by its tag because its text is bound. Slots 2 to 5 are
        // looked up by id only.
        sViewsWithIds = new SparseIntArray();
        // view_account_top, iv_back, recyclerView and ll_jifen_empty fill slots 2 to 5, which the
        // constructor passes on in field order: 3, 5, 4, 2.
        sViewsWithIds.put(R.id.view_account_top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.ll_jifen_empty, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 1; its text is the only bound expression in this layout.
     */
    @NonNull
    private final TextView mboundView1;

    public FragmentAccountMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAccountMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves registration slot 0, which executeBindings uses for
        // jifenField.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[2]
            );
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
                // 0x4 passes the 0x7 test, so a full rebind rereads jifenField and renews its
                // registration.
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
            setPresenter((MyAccountFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MyAccountFragment.Presenter Presenter) {
        // Only stored: no view of this layout has a click bound to the presenter.
        this.mPresenter = Presenter;
    }
    @Override
    public void setViewModel(@Nullable AccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: a view model set before the first pass leaves 0x4 | 0x2 = 0x6 dirty, and
            // one pass handles both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, so any other slot id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                // The cast holds because slot 0 only ever registers the ObservableField<String>
                // read in executeBindings.
                return onChangeViewModelJifenField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelJifenField(ObservableField<String> ViewModelJifenField, int fieldId) {
        // ObservableField.set notifies with field id 0, meaning the whole value changed; returning
        // true makes the base class schedule a rebind, while other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under one lock, so a change during this pass sets a fresh bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        AccountViewModel ViewModel = mViewModel;
        String viewModelJifenFieldGet = null;
        ObservableField<String> viewModelJifenField = null;

        // 0x7 = jifenField (0x1) | viewModel (0x2) | full rebind (0x4).
        if ((dirtyFlags & 0x7L) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.jifenField
                    viewModelJifenField = ViewModel.jifenField;
                }
                // Runs on every qualifying pass, so replacing the view model moves the listener
                // from the old field to the new one; with a null view model the field is null and
                // the old listener is simply dropped.
                updateRegistration(0, viewModelJifenField);


                // Example: if jifenField holds "120" the text shows "120"; after
                // jifenField.set("150") bit 0x1 is set and the next pass shows "150".
                if (viewModelJifenField != null) {
                    // read ViewModel.jifenField.get()
                    viewModelJifenFieldGet = viewModelJifenField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals what
            // it shows, so rereading an unchanged score does not reset it; a null value clears the
            // text.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelJifenFieldGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.jifenField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
