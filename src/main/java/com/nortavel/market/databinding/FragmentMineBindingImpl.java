/*
 * Binds fragment_mine to a presenter and a view model. The presenter becomes one shared click
 * listener for the login text, the message icon and five setting items, and the view model's
 * usernameField string fills tvUsername. Setters and field callbacks only set bits in mDirtyFlags
 * and request a rebind. executeBindings reads and clears those bits. It updates the listeners when
 * 0x2 or 0x8 is set (mask 0xa) and the username when 0x1, 0x4 or 0x8 is set (mask 0xd). Observable
 * slot 0 is re-pointed at the current usernameField on each pass that touches the text.
 */
package com.nortavel.market.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;

import com.nortavel.market.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives slots 9 to 16 to views found by id. Slots 0 to 8 hold the views that carry bindings,
     * which are found by tag instead, for example tvUsername at 2, btnLogin at 3 and
     * settingItemAbout at 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_root, 9);
        sViewsWithIds.put(R.id.view_title, 10);
        sViewsWithIds.put(R.id.tv_mine_title, 11);
        sViewsWithIds.put(R.id.view_top_divider, 12);
        sViewsWithIds.put(R.id.rl_mine_top, 13);
        sViewsWithIds.put(R.id.tv_mine_creed_num, 14);
        sViewsWithIds.put(R.id.iv_avatar, 15);
        sViewsWithIds.put(R.id.view_top_divider2, 16);
    }
    /**
     * Root NestedScrollView in slot 0. It has no public field in the base class; clRoot is a
     * different view, in slot 9.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    /**
     * Single listener shared by all seven clickable views and reused across rebinds. It is created
     * on the first rebind with a non-null presenter.
     */
    private OnClickListenerImpl mPresenterOnClickAndroidViewViewOnClickListener;

    public FragmentMineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 17-slot array, indices 0 to 16, from the root hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observable slot used for usernameField. Each cast index must match
        // the slot assigned to that view, for example ivAvatar at 15 and viewTopDivider2 at 16.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.elledor.baseui.widgets.SettingItemView) bindings[8]
            , (com.elledor.baseui.widgets.SettingItemView) bindings[4]
            , (com.elledor.baseui.widgets.SettingItemView) bindings[7]
            , (com.elledor.baseui.widgets.SettingItemView) bindings[5]
            , (com.elledor.baseui.widgets.SettingItemView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            );
        // Clears the lookup tags of the nine tagged views, including the root at slot 0, before
        // setRootTag links the root to this binding.
        this.btnLogin.setTag(null);
        this.ivMessage.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.settingItemAbout.setTag(null);
        this.settingItemCreed.setTag(null);
        this.settingItemFeedback.setTag(null);
        this.settingItemRecord.setTag(null);
        this.settingItemSetting.setTag(null);
        this.tvUsername.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets the listeners and username even if no variable is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment suffices because 0x8 falls inside both masks, 0xa and 0xd, so every
                // binding branch runs.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays non-zero until executeBindings has consumed every pending change bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 maps to the presenter and 2 to the view model. Other ids return false, so
        // the caller knows this binding does not accept them.
        if (1 == variableId) {
            setPresenter((com.nortavel.market.mine.MineTabFragment.Presenter) variable);
        }
        else if (2 == variableId) {
            setViewModel((com.nortavel.market.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.nortavel.market.mine.MineTabFragment.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 matches only mask 0xa, so a new presenter re-sets the seven listeners and
            // leaves the username alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.nortavel.market.mine.MineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches only mask 0xd: 0x4 & 0xd is 4 while 0x4 & 0xa is 0. The username
            // registration and text are refreshed, but not the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one tied to usernameField by updateRegistration. Changes from any other
        // slot return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUsernameField((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUsernameField(android.databinding.ObservableField<java.lang.String> ViewModelUsernameField, int fieldId) {
        // Only field id 0 sets bit 0x1. Returning true tells the base class a rebind is needed.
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
        // Taking a snapshot and clearing it under the lock lets changes made during this pass set
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.nortavel.market.mine.MineTabFragment.Presenter Presenter = mPresenter;
        com.nortavel.market.mine.MineViewModel ViewModel = mViewModel;
        OnClickListenerImpl presenterOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUsernameFieldGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUsernameField = null;

        if ((dirtyFlags & 0xaL) != 0) {



                // With a null presenter the listener stays null, so all seven setOnClickListener
                // calls below remove click handling.
                if (Presenter != null) {
                    // read presenterOnClickAndroidViewViewOnClickListener
                    presenterOnClickAndroidViewViewOnClickListener = (((mPresenterOnClickAndroidViewViewOnClickListener == null) ? (mPresenterOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnClickAndroidViewViewOnClickListener).setValue(Presenter));
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {



                if (ViewModel != null) {
                    // read ViewModel.usernameField
                    viewModelUsernameField = ViewModel.usernameField;
                }
                // Runs even when usernameField is null, so slot 0 stops observing the previous
                // view model's field.
                updateRegistration(0, viewModelUsernameField);


                // A missing view model or field leaves the text null, and that null is still
                // passed to setText.
                if (viewModelUsernameField != null) {
                    // read ViewModel.usernameField.get()
                    viewModelUsernameFieldGet = viewModelUsernameField.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // All seven views share one listener, so the presenter must tell them apart by the
            // view passed to onClick.
            this.btnLogin.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.ivMessage.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.settingItemAbout.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.settingItemCreed.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.settingItemFeedback.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.settingItemRecord.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
            this.settingItemSetting.setOnClickListener(presenterOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvUsername, viewModelUsernameFieldGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Presenter that receives the clicks; setValue replaces it whenever the listeners are
         * rebound.
         */
        private com.nortavel.market.mine.MineTabFragment.Presenter value;
        /**
         * Returns null for a null presenter, so the result can be passed straight to
         * setOnClickListener to remove the listener.
         */
        public OnClickListenerImpl setValue(com.nortavel.market.mine.MineTabFragment.Presenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // setValue is called only with a non-null presenter in executeBindings, so value is
            // set whenever this listener is attached.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.usernameField
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
