/*
 * Concrete binding for the creed-detail layout; its only data-driven behaviour is routing clicks
 * on btnDati to the presenter. setPresenter sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x4. executeBindings snapshots and clears the bits under the object lock and, when
 * either bit is set, points the button at a reused OnClickListenerImpl that wraps the current
 * presenter. The view model is stored but feeds no view.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.classify.CreedDetailFragment;
import com.nortavel.market.classify.CreedDetailViewModel;

public class FragmentCreedDetailBindingImpl extends FragmentCreedDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 10 are found by view id, and slot 0 is the root. The button at slot 1 has no
        // entry here. The constructor's casts rely on these slot numbers, so moving an id here
        // means changing the matching cast.
        sViewsWithIds.put(R.id.iv_creed_detail_top, 2);
        sViewsWithIds.put(R.id.tv_creed_detail_title, 3);
        sViewsWithIds.put(R.id.iv_creed_detail_loc, 4);
        sViewsWithIds.put(R.id.tv_creed_detail_location, 5);
        sViewsWithIds.put(R.id.view_divider, 6);
        sViewsWithIds.put(R.id.tv_creed_detail_text1, 7);
        sViewsWithIds.put(R.id.tv_creed_detail_text3, 8);
        sViewsWithIds.put(R.id.tv_creed_detail_num, 9);
        sViewsWithIds.put(R.id.tv_creed_detail_text4, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentCreedDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentCreedDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (View) bindings[6]
            );
        // Tags on the button and the root are cleared before setRootTag stores this binding on the
        // root. invalidateAll then queues the first pass.
        this.btnDati.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind, and executeBindings tests it together with the
                // presenter bit.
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
            setPresenter((CreedDetailFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((CreedDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable CreedDetailFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same presenter id that setVariable handles. Notifying it informs property
        // observers, and requestRebind schedules executeBindings so the new listener gets
        // installed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable CreedDetailViewModel ViewModel) {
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
        CreedDetailFragment.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // Mask 5 is the presenter bit 0x1 plus the full-rebind bit 0x4. After setPresenter on a
        // fresh binding the flags are 5, and after invalidateAll alone they are 4; both give a
        // non-zero result. A value of only 0x2 gives 2 & 5 = 0, so the work is skipped.
        if ((dirtyFlags & 5) != 0) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : null;
        }
        if ((dirtyFlags & 5) != 0) {
            // A null presenter yields a null listener, which removes any click handler from the
            // button. Otherwise the single cached OnClickListenerImpl is reused with its target
            // replaced.
            this.btnDati.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private CreedDetailFragment.Presenter value;
        public OnClickListenerImpl setValue(CreedDetailFragment.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // This listener only reaches the button after setValue has received a non-null
            // presenter, so value is set here.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
