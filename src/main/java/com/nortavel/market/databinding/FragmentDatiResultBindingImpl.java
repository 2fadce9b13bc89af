/*
 * Binds fragment_dati_result to a presenter and a view model. The presenter becomes the click
 * listener of the exchange and retry buttons, and the view model's scoreField string is shown in
 * tvDatiResultJifen. Setters and field callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings then reads and clears those bits and updates only the views whose bits
 * are set. Bit 0x1 tracks scoreField, 0x2 the presenter, 0x4 the view model and 0x8 a full
 * refresh, so mask 0xa selects the listener work and mask 0xd the text work.
 */
package com.nortavel.market.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.nortavel.market.R;

public class FragmentDatiResultBindingImpl extends FragmentDatiResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 4 to 13 of the bindings array to views found by id. Slots 0 to 3 hold the views
     * that carry bindings, which are located by the tags the constructor later clears: clRoot at
     * 0, tvDatiResultJifen at 1, btnExchange at 2 and btnRetry at 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_dati_result, 4);
        sViewsWithIds.put(R.id.iv_result_status_success, 5);
        sViewsWithIds.put(R.id.tv_dati_result_text1_success, 6);
        sViewsWithIds.put(R.id.tv_dati_result_text2_success, 7);
        sViewsWithIds.put(R.id.tv_dati_result_text3_success, 8);
        sViewsWithIds.put(R.id.dati_group_success, 9);
        sViewsWithIds.put(R.id.iv_result_status_fail, 10);
        sViewsWithIds.put(R.id.tv_dati_result_fail_tip, 11);
        sViewsWithIds.put(R.id.rv_dati_answer, 12);
        sViewsWithIds.put(R.id.dati_group_fail, 13);
    }
    /**
     * Single listener reused across rebinds. It is created lazily on the first rebind that has a
     * non-null presenter.
     */
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentDatiResultBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root hierarchy into a 14-slot array, indices 0 to 13, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentDatiResultBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for scoreField. Each bindings index must match
        // the slot assigned in sViewsWithIds or by tag, for example clDatiResult at 4 and
        // rvDatiAnswer at 12.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.support.constraint.ConstraintLayout) bindings[0]
            , (android.support.constraint.Group) bindings[13]
            , (android.support.constraint.Group) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // The tags were needed only to find these views during mapping, so they are cleared before
        // the root receives its binding tag.
        this.btnExchange.setTag(null);
        this.btnRetry.setTag(null);
        this.clRoot.setTag(null);
        this.tvDatiResultJifen.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings fills every bound view even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 matches both masks, 0xa and 0xd, and so
                // already covers every other bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until the first executeBindings clears it, and again
            // after any setter call or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 maps to the presenter and 2 to the view model. Any other id returns false,
        // so the caller knows it was not handled here.
        if (1 == variableId) {
            setPresenter((com.nortavel.market.dati.DatiResultFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.nortavel.market.dati.DatiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.nortavel.market.dati.DatiResultFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches only mask 0xa, so a new presenter rewires the two button listeners
            // without re-reading the score.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.nortavel.market.dati.DatiViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xd: 0x4 & 0xa is 0 while 0x4 & 0xd is 4. Only the score
            // registration and text are therefore refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one that updateRegistration points at scoreField. Any other slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScoreField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScoreField(android.databinding.ObservableField<java.lang.String> ViewModelScoreField, int fieldId) {
        // Only field id 0 marks the score dirty. Returning true tells the base class to schedule a
        // rebind.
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
        // Copying and clearing under the lock means changes that arrive during binding set fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nortavel.market.dati.DatiResultFragment.Presenter Presenter = mPresenter;
        com.nortavel.market.dati.DatiViewModel ViewModel = mViewModel;
        java.lang.String viewModelScoreFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelScoreField = null;
        OnClickListenerImpl presenterOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null presenter the local listener stays null, so the setOnClickListener
                // calls below remove click handling from both buttons.
                if (Presenter != null) {
                    // read presenterOnClickAndroidViewViewOnClickListener
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(Presenter));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.scoreField
                    viewModelScoreField = ViewModel.scoreField;
                }
                // Runs even when scoreField is null, so slot 0 stops observing any earlier field.
                // It is re-pointed when a new view model arrives.
                updateRegistration(0, viewModelScoreField);


                // A missing view model or field leaves the text null, and that null is still
                // passed to setText.
                if (viewModelScoreField != null) {
                    // read ViewModel.scoreField.get()
                    viewModelScoreFieldGet = viewModelScoreField.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Both buttons share one listener, so the presenter must tell them apart by the view
            // passed to onClick.
            this.btnExchange.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.btnRetry.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDatiResultJifen, viewModelScoreFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that receives the clicks; executeBindings replaces it through setValue on each
         * listener rebind.
         */
        private com.nortavel.market.dati.DatiResultFragment.Presenter value;
        /**
         * Returns null for a null presenter, so the result can go straight to setOnClickListener
         * to clear it.
         */
        public OnClickListenerImpl setValue(com.nortavel.market.dati.DatiResultFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null presenter, so value is set
            // whenever this listener is attached.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scoreField
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
