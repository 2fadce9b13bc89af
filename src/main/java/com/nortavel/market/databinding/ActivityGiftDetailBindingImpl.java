/*
 * Connects a GiftDetailActivity.Presenter to the gift detail views: mapBindings fills seven slots
 * from the inflated tree, the five id-only views go to the superclass constructor, and the root
 * and the button stay here. setPresenter and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and, when bit
 * 0x1 or 0x4 is set, gives the button one reused listener that forwards clicks to the presenter.
 * Storing a view model sets no bit and no observable field is watched, so only those two calls
 * lead to a binding pass.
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
import com.nortavel.market.gift.GiftDetailActivity;
import com.nortavel.market.gift.GiftViewModel;

public class ActivityGiftDetailBindingImpl extends ActivityGiftDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is btn_exchange, found by its tag because it has a click binding.
        sViewsWithIds = new SparseIntArray();
        // These views are found by id; slots 2 to 6 reach the superclass constructor in the order
        // 2, 4, 5, 6, 3.
        sViewsWithIds.put(R.id.iv_gift_detail_top, 2);
        sViewsWithIds.put(R.id.tv_gift_detail_title, 3);
        sViewsWithIds.put(R.id.tv_gift_detail_creed, 4);
        sViewsWithIds.put(R.id.tv_gift_detail_num, 5);
        sViewsWithIds.put(R.id.tv_gift_detail_summary, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    // listeners
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    /**
     * Seven slots, 0 to 6: the count must be above the highest slot used, and slot 0 is the root.
     */
    public ActivityGiftDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGiftDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tags drops the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it instead of
        // making a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs, so pending bits are dropped; 0x4 alone still passes
                // the 0x5 test, so the button's listener is installed again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; a zero word means executeBindings has consumed every
            // change.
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
            setPresenter((GiftDetailActivity.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((GiftViewModel) variable);
        }
        else {
            // Unknown ids leave both fields untouched and report false to the caller.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable GiftDetailActivity.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // ORed in, so a presenter set before the first pass leaves 0x4 | 0x1 = 0x5 and one
            // pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the presenter, the same id setVariable accepts for it.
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
            // Reading and clearing in one locked step means a setter that runs during the rest of
            // this pass sets new bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GiftDetailActivity.Presenter presenter = mPresenter;
        // Stays null when the presenter is null, which removes the button's listener; otherwise
        // the one OnClickListenerImpl, created the first time a presenter is seen, is reused with
        // only its target swapped.
        View.OnClickListener presenterOnClickAndroidViewViewOnClickListener = null;

        // 0x5 is the presenter bit or the full-rebind bit.
        if ((dirtyFlags & 0x5L) != 0) {
                // read presenter::onClick
                presenterOnClickAndroidViewViewOnClickListener = (presenter != null) ? ((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(presenter) : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView1.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private GiftDetailActivity.Presenter value;
        public OnClickListenerImpl setValue(GiftDetailActivity.Presenter value) {
            this.value = value;
            // Returning null for a null presenter lets the result go straight to
            // setOnClickListener as no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null here because executeBindings installs this listener only right
            // after giving it a non-null presenter.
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
