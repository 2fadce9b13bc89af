/*
 * Gives typed access to the two SettingItemView rows of the activity_about layout. The inflate
 * overloads inflate that layout through DataBindingUtil, and the bind overloads attach to a view
 * already inflated from it. Overloads without a DataBindingComponent pass the default component.
 * DataBindingUtil picks the concrete binding from the layout id, and its constructor fills the two
 * final fields.
 */
package com.nortavel.market.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortavel.market.R;
import com.elledor.baseui.widgets.SettingItemView;

/**
 * Typed handle for activity_about: the two setting rows, with no variables.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
    @NonNull
    public final SettingItemView settingItemAgreement;
    @NonNull
    public final SettingItemView settingItemVersion;

    /**
     * The views come in field order, which is the order ActivityAboutBindingImpl passes them.
     */
    protected ActivityAboutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        SettingItemView settingItemAgreement, SettingItemView settingItemVersion) {
        // The local field count tells the base class how many observable fields the subclass
        // watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.settingItemAgreement = settingItemAgreement;
        this.settingItemVersion = settingItemVersion;
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set on DataBindingUtil, which stays null unless one has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAboutBinding)DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the root gets no layout params from the XML
        // until the caller adds it to a parent.
        return (ActivityAboutBinding)DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, null, false, bindingComponent);
    }
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of an activity_about layout, because the cast relies on the
        // binding mapped to that layout id.
        return (ActivityAboutBinding)bind(bindingComponent, view, R.layout.activity_about);
    }
}
