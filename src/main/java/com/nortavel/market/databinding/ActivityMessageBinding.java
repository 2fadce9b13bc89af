/*
 * Declares the typed view handle for the activity_message layout. It holds final references to the
 * empty-state container, the list and its pull-to-refresh wrapper, plus bindable presenter and
 * view model slots. The static inflate and bind factories route into DataBindingUtil with this
 * layout's id. The concrete subclass supplies the views and implements both abstract setters, and
 * the getters return whatever the setters last stored, including null.
 */
package com.nortavel.market.databinding;

import com.nortavel.market.message.MessageActivity;
import com.nortavel.market.message.MessageViewModel;

public abstract class ActivityMessageBinding extends android.databinding.ViewDataBinding {

    /**
     * Unlike on the login screen, no view in this layout takes a listener from the presenter; the
     * value is only held for callers that read it back.
     */
    @android.databinding.Bindable
    protected MessageActivity.Presenter mPresenter;
    @android.databinding.Bindable
    protected MessageViewModel mViewModel;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llEmpty;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * Views are assigned once and are final, so a binding always refers to the widgets of the tree
     * it was created for.
     */
    protected ActivityMessageBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout llEmpty, android.support.v7.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    /**
     * The subclass implementation only stores the value, so setting it never changes the views.
     */
    public abstract void setViewModel(@android.support.annotation.Nullable MessageViewModel viewModel);
    @android.support.annotation.Nullable
    public MessageViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Implemented the same way as setViewModel: store only, with no dirty bit and no rebind.
     */
    public abstract void setPresenter(@android.support.annotation.Nullable MessageActivity.Presenter presenter);
    @android.support.annotation.Nullable
    public MessageActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @android.support.annotation.NonNull
    public static ActivityMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; root may be null when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMessageBinding)android.databinding.DataBindingUtil.<ActivityMessageBinding>inflate(inflater, com.nortavel.market.R.layout.activity_message, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityMessageBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, so the caller adds the binding's root view to a hierarchy.
        return (ActivityMessageBinding)android.databinding.DataBindingUtil.<ActivityMessageBinding>inflate(inflater, com.nortavel.market.R.layout.activity_message, null, false, bindingComponent);
    }
    public static ActivityMessageBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Wraps an existing activity_message view tree instead of inflating one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMessageBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityMessageBinding)bind(bindingComponent, view, com.nortavel.market.R.layout.activity_message);
    }
}
