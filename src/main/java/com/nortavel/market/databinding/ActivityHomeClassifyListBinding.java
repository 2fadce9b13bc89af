/*
 * Declares the typed view handle for the activity_home_classify_list layout. It holds direct
 * references to the empty-state container, the list and the pull-to-refresh wrapper, plus a
 * bindable view model slot. Callers get an instance through one of the static inflate or bind
 * factories. Each factory routes into DataBindingUtil with this layout's resource id and casts the
 * result. The concrete subclass supplies the view references and implements the abstract setter.
 */
package com.nortavel.market.databinding;

import com.nortavel.market.home.HomeClassifyViewModel;

public abstract class ActivityHomeClassifyListBinding extends android.databinding.ViewDataBinding {

    /**
     * Written only by the subclass's setter; getViewModel returns whatever was last stored,
     * including null.
     */
    @android.databinding.Bindable
    protected HomeClassifyViewModel mViewModel;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llEmpty;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @android.support.annotation.NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * The three view arguments are assigned once and are final, so a binding keeps pointing at the
     * widgets of the tree it was created from.
     */
    protected ActivityHomeClassifyListBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.LinearLayout llEmpty, android.support.v7.widget.RecyclerView recyclerView, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llEmpty = llEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    public abstract void setViewModel(@android.support.annotation.Nullable HomeClassifyViewModel viewModel);
    @android.support.annotation.Nullable
    public HomeClassifyViewModel getViewModel() {
        return mViewModel;
    }
    @android.support.annotation.NonNull
    public static ActivityHomeClassifyListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Fills in the process-wide default binding component; root may be null when attachToRoot
        // is false, and when attachToRoot is true the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityHomeClassifyListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityHomeClassifyListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.nortavel.market.R.layout.activity_home_classify_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityHomeClassifyListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityHomeClassifyListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the binding's root
        // view to a hierarchy itself.
        return (ActivityHomeClassifyListBinding)android.databinding.DataBindingUtil.inflate(inflater, com.nortavel.market.R.layout.activity_home_classify_list, null, false, bindingComponent);
    }
    public static ActivityHomeClassifyListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Uses the default binding component, like the inflate overloads without one.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeClassifyListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Reuses a view tree already inflated from this layout id instead of inflating a new one.
        return (ActivityHomeClassifyListBinding)bind(bindingComponent, view, com.nortavel.market.R.layout.activity_home_classify_list);
    }
}
