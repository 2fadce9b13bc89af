/*
 * Holds typed references to the views of the fragment_dati_result layout, plus two bindable
 * variables: a presenter and a view model. Its static factories create instances through
 * DataBindingUtil. The overloads of inflate and bind that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overload that does. The setters are abstract, so a
 * subclass decides how a new presenter or view model marks the views for rebinding. The getters
 * only return the stored fields.
 */
package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.dati.DatiResultFragment;
import com.nortavel.market.dati.DatiViewModel;

public abstract class FragmentDatiResultBinding extends ViewDataBinding {
  @NonNull
  public final Button btnExchange;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clDatiResult;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Group datiGroupFail;

  @NonNull
  public final Group datiGroupSuccess;

  @NonNull
  public final ImageView ivResultStatusFail;

  @NonNull
  public final ImageView ivResultStatusSuccess;

  @NonNull
  public final RecyclerView rvDatiAnswer;

  @NonNull
  public final TextView tvDatiResultFailTip;

  @NonNull
  public final TextView tvDatiResultJifen;

  @NonNull
  public final TextView tvDatiResultText1Success;

  @NonNull
  public final TextView tvDatiResultText2Success;

  @NonNull
  public final TextView tvDatiResultText3Success;

  /**
   * Presenter last passed to setPresenter. It is null until one is set, and getPresenter returns
   * it unchanged.
   */
  @Bindable
  protected DatiResultFragment.Presenter mPresenter;

  /**
   * View model last passed to setViewModel. It is null until one is set.
   */
  @Bindable
  protected DatiViewModel mViewModel;

  /**
   * Receives views that a subclass has already found in the inflated hierarchy and stores each in
   * its final field. _localFieldCount tells the base class how many observable slots to reserve
   * for change tracking.
   */
  protected FragmentDatiResultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnExchange, Button btnRetry, ConstraintLayout clDatiResult,
      ConstraintLayout clRoot, Group datiGroupFail, Group datiGroupSuccess,
      ImageView ivResultStatusFail, ImageView ivResultStatusSuccess, RecyclerView rvDatiAnswer,
      TextView tvDatiResultFailTip, TextView tvDatiResultJifen, TextView tvDatiResultText1Success,
      TextView tvDatiResultText2Success, TextView tvDatiResultText3Success) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExchange = btnExchange;
    this.btnRetry = btnRetry;
    this.clDatiResult = clDatiResult;
    this.clRoot = clRoot;
    this.datiGroupFail = datiGroupFail;
    this.datiGroupSuccess = datiGroupSuccess;
    this.ivResultStatusFail = ivResultStatusFail;
    this.ivResultStatusSuccess = ivResultStatusSuccess;
    this.rvDatiAnswer = rvDatiAnswer;
    this.tvDatiResultFailTip = tvDatiResultFailTip;
    this.tvDatiResultJifen = tvDatiResultJifen;
    this.tvDatiResultText1Success = tvDatiResultText1Success;
    this.tvDatiResultText2Success = tvDatiResultText2Success;
    this.tvDatiResultText3Success = tvDatiResultText3Success;
  }

  /**
   * An implementation must store the presenter and request a rebind so that click handling follows
   * the new value.
   */
  public abstract void setPresenter(@Nullable DatiResultFragment.Presenter presenter);

  @Nullable
  public DatiViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * An implementation must store the view model and request a rebind so that the bound text
   * follows the new value.
   */
  public abstract void setViewModel(@Nullable DatiViewModel viewModel);

  @Nullable
  public DatiResultFragment.Presenter getPresenter() {
    return mPresenter;
  }

  /**
   * Uses the default binding component. When attachToRoot is true the new view is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDatiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDatiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing R.layout.fragment_dati_result fixes the layout, so the result can be typed as this
    // class.
    return DataBindingUtil.<FragmentDatiResultBinding>inflate(inflater, R.layout.fragment_dati_result, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static FragmentDatiResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDatiResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent and false match the parentless overload above, which is the only one shown
    // that routes here.
    return DataBindingUtil.<FragmentDatiResultBinding>inflate(inflater, R.layout.fragment_dati_result, null, false, bindingComponent);
  }

  /**
   * Attaches to a view that was already inflated from fragment_dati_result, using the default
   * component.
   */
  public static FragmentDatiResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDatiResultBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The base bind finds or creates the binding for this view and layout id. The cast holds only
    // for views inflated from this layout.
    return (FragmentDatiResultBinding)bind(bindingComponent, view, R.layout.fragment_dati_result);
  }
}
