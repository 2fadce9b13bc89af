/*
 * Looks up the 24 views of the record detail layout once, hands them to the base class, and keeps
 * the presenter's click listener on the two buttons in step with the presenter. A setter records a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock,
 * and reapplies the listener when the presenter bit or the full-rebind bit is set. The view model
 * is held but drives no view.
 */
package com.nortavel.market.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.gift.RecordDetailActivity;
import com.nortavel.market.gift.GiftViewModel;

/**
 * Binds the two buttons of the record detail screen to the presenter; every other view is only
 * looked up.
 */
public class ActivityExchangeRecordDetailBindingImpl extends ActivityExchangeRecordDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings has nothing to bind inside includes.
        sIncludes = null;
        // Slots 0 to 2 are the tagged views: the scroll root and the two buttons. Slots 3 to 23 are
        // looked up by id only.
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array, and the slot numbers must match the
        // indexes the private constructor casts.
        sViewsWithIds.put(R.id.group_record_detail, 3);
        sViewsWithIds.put(R.id.group_record_money, 4);
        sViewsWithIds.put(R.id.iv_record_detail_icon, 5);
        sViewsWithIds.put(R.id.tv_record_detail_creed_price, 6);
        sViewsWithIds.put(R.id.tv_record_detail_detail, 7);
        sViewsWithIds.put(R.id.tv_record_detail_label, 8);
        sViewsWithIds.put(R.id.tv_record_detail_money, 9);
        sViewsWithIds.put(R.id.tv_record_detail_order_code, 10);
        sViewsWithIds.put(R.id.tv_record_detail_order_no, 11);
        sViewsWithIds.put(R.id.tv_record_detail_order_time, 12);
        sViewsWithIds.put(R.id.tv_record_detail_pay_creed, 13);
        sViewsWithIds.put(R.id.tv_record_detail_pay_creed_pre, 14);
        sViewsWithIds.put(R.id.tv_record_detail_price, 15);
        sViewsWithIds.put(R.id.tv_record_detail_process, 16);
        sViewsWithIds.put(R.id.tv_record_detail_title, 17);
        sViewsWithIds.put(R.id.tv_record_detail_top, 18);
        sViewsWithIds.put(R.id.tv_record_detail_valid, 19);
        sViewsWithIds.put(R.id.view_divider, 20);
        sViewsWithIds.put(R.id.view_divider2, 21);
        sViewsWithIds.put(R.id.view_divider3, 22);
        sViewsWithIds.put(R.id.view_divider4, 23);
    }
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public ActivityExchangeRecordDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one past the highest index 23, so every tagged and id-mapped view
        // gets a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityExchangeRecordDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means this layout observes no fields, which is why onFieldChange always returns
        // false. Slot 0 is not passed up and is kept below as mboundView0.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Group) bindings[3]
            , (Group) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[23]
            );
        // The lookup tags are cleared once the views are found. setRootTag then marks the root as
        // owned by this binding.
        this.btnContinue.setTag(null);
        this.btnTouse.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings applies the listener even before a
        // presenter is set and leaves the buttons with a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 rather than OR-ing drops any pending presenter bit. This does no
                // harm, because the full-rebind bit alone passes the 0x5 test.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters and executeBindings use.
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
            setPresenter((RecordDetailActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((GiftViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable RecordDetailActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // This lock pairs with the one in executeBindings, so a bit set while bindings run is
            // kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the presenter, as in setVariable. Callbacks registered for that property are
        // told it changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable GiftViewModel ViewModel) {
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
            mDirtyFlags = 0;
        }
        // The presenter is read once, so both buttons get a listener for the same presenter.
        RecordDetailActivity.Presenter presenter = mPresenter;
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x5 is the presenter bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : null;
        }
        // Example: after setPresenter(null) the bits are 0x1, so both buttons get a null listener
        // and stop reacting to clicks.
        if ((dirtyFlags & 0x5L) != 0) {
            // The views share one listener; the presenter tells them apart by id.
            this.btnContinue.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.btnTouse.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private RecordDetailActivity.Presenter value;
        /**
         * Returns null for a null presenter, so the caller installs no listener. A single instance
         * is reused across rebinds.
         */
        public OnClickListenerImpl setValue(RecordDetailActivity.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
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
