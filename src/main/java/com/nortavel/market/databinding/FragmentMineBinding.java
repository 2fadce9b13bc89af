/*
 * Holds typed references to the views of the fragment_mine layout, plus two bindable variables: a
 * presenter and a view model. Its static factories create instances through DataBindingUtil. The
 * overloads of inflate and bind that take no component pass DataBindingUtil.getDefaultComponent()
 * to the overload that does. The setters are abstract, so a subclass decides how a new presenter
 * or view model triggers a rebind. The getters only return the stored fields.
 */
package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.mine.MineTabFragment;
import com.nortavel.market.mine.MineViewModel;
import com.elledor.baseui.widgets.SettingItemView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  /**
   * Declared as a TextView, although it acts as the login control.
   */
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final RelativeLayout rlMineTop;

  @NonNull
  public final SettingItemView settingItemAbout;

  @NonNull
  public final SettingItemView settingItemCreed;

  @NonNull
  public final SettingItemView settingItemFeedback;

  @NonNull
  public final SettingItemView settingItemRecord;

  @NonNull
  public final SettingItemView settingItemSetting;

  @NonNull
  public final TextView tvMineCreedNum;

  @NonNull
  public final TextView tvMineTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final RelativeLayout viewTitle;

  @NonNull
  public final View viewTopDivider;

  @NonNull
  public final View viewTopDivider2;

  /**
   * Presenter last passed to setPresenter. It is null until one is set, and getPresenter returns
   * it unchanged.
   */
  @Bindable
  protected MineTabFragment.Presenter mPresenter;

  /**
   * View model last passed to setViewModel. It is null until one is set.
   */
  @Bindable
  protected MineViewModel mViewModel;

  /**
   * Receives views that a subclass has already found in the inflated hierarchy and stores each in
   * its final field. _localFieldCount sets how many observable slots the base class reserves.
   */
  protected FragmentMineBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView btnLogin, ConstraintLayout clRoot, ImageView ivAvatar,
      ImageView ivMessage, RelativeLayout rlMineTop, SettingItemView settingItemAbout,
      SettingItemView settingItemCreed, SettingItemView settingItemFeedback,
      SettingItemView settingItemRecord, SettingItemView settingItemSetting,
      TextView tvMineCreedNum, TextView tvMineTitle, TextView tvUsername,
      RelativeLayout viewTitle, View viewTopDivider, View viewTopDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivMessage = ivMessage;
    this.rlMineTop = rlMineTop;
    this.settingItemAbout = settingItemAbout;
    this.settingItemCreed = settingItemCreed;
    this.settingItemFeedback = settingItemFeedback;
    this.settingItemRecord = settingItemRecord;
    this.settingItemSetting = settingItemSetting;
    this.tvMineCreedNum = tvMineCreedNum;
    this.tvMineTitle = tvMineTitle;
    this.tvUsername = tvUsername;
    this.viewTitle = viewTitle;
    this.viewTopDivider = viewTopDivider;
    this.viewTopDivider2 = viewTopDivider2;
  }

  /**
   * An implementation must store the presenter and request a rebind so that the click listeners
   * follow the new value.
   */
  public abstract void setPresenter(@Nullable MineTabFragment.Presenter presenter);

  @Nullable
  public MineViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * An implementation must store the view model and request a rebind so that the username text
   * follows it.
   */
  public abstract void setViewModel(@Nullable MineViewModel viewModel);

  @Nullable
  public MineTabFragment.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the new view is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing R.layout.fragment_mine fixes the layout, so the result can be typed as this class.
    return DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent and false match the parentless overload above, which is the only one shown
    // that routes here.
    return DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, null, false, bindingComponent);
  }

  /**
   * Attaches to a view that was already inflated from fragment_mine, using the default component.
   */
  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMineBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The base bind finds or creates the binding for this view and layout id. The cast holds only
    // for views inflated from this layout.
    return (FragmentMineBinding)bind(bindingComponent, view, R.layout.fragment_mine);
  }
}
