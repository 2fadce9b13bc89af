/*
 * Declares each view of the exchange record detail screen that code can reach: two buttons, two
 * constraint Groups, an icon, fourteen text views and four divider views. It also holds bindable
 * GiftViewModel and RecordDetailActivity.Presenter slots. A subclass supplies the views through
 * the constructor and writes the two slots in its setters, while getViewModel and getPresenter
 * read them back. Instances come from the inflate overloads, which inflate
 * activity_exchange_record_detail through DataBindingUtil, or from bind for a view tree already
 * inflated from that layout.
 */
package com.nortavel.market.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortavel.market.R;
import com.nortavel.market.gift.GiftViewModel;
import com.nortavel.market.gift.RecordDetailActivity;

public abstract class ActivityExchangeRecordDetailBinding extends ViewDataBinding {
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final Button btnTouse;
    /**
     * A ConstraintLayout Group sets the visibility of all the views it references, so showing or
     * hiding it affects each of them at once.
     */
    @NonNull
    public final Group groupRecordDetail;
    @NonNull
    public final Group groupRecordMoney;
    @NonNull
    public final ImageView ivRecordDetailIcon;
    @NonNull
    public final TextView tvRecordDetailCreedPrice;
    @NonNull
    public final TextView tvRecordDetailDetail;
    @NonNull
    public final TextView tvRecordDetailLabel;
    @NonNull
    public final TextView tvRecordDetailMoney;
    @NonNull
    public final TextView tvRecordDetailOrderCode;
    @NonNull
    public final TextView tvRecordDetailOrderNo;
    @NonNull
    public final TextView tvRecordDetailOrderTime;
    @NonNull
    public final TextView tvRecordDetailPayCreed;
    @NonNull
    public final TextView tvRecordDetailPayCreedPre;
    @NonNull
    public final TextView tvRecordDetailPrice;
    @NonNull
    public final TextView tvRecordDetailProcess;
    @NonNull
    public final TextView tvRecordDetailTitle;
    @NonNull
    public final TextView tvRecordDetailTop;
    @NonNull
    public final TextView tvRecordDetailValid;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final View viewDivider2;
    @NonNull
    public final View viewDivider3;
    @NonNull
    public final View viewDivider4;
    /**
     * Written only by the subclass setter; null until the first setViewModel call.
     */
    @Bindable
    protected GiftViewModel mViewModel;
    @Bindable
    protected RecordDetailActivity.Presenter mPresenter;

    /**
     * Takes all 23 views in one fixed order. Fourteen consecutive TextView parameters mean a
     * transposed argument still compiles and silently swaps two text views, so the subclass call
     * must follow this list exactly.
     */
    protected ActivityExchangeRecordDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        Button btnContinue, Button btnTouse, Group groupRecordDetail, Group groupRecordMoney,
        ImageView ivRecordDetailIcon, TextView tvRecordDetailCreedPrice, TextView tvRecordDetailDetail,
        TextView tvRecordDetailLabel, TextView tvRecordDetailMoney, TextView tvRecordDetailOrderCode,
        TextView tvRecordDetailOrderNo, TextView tvRecordDetailOrderTime, TextView tvRecordDetailPayCreed,
        TextView tvRecordDetailPayCreedPre, TextView tvRecordDetailPrice, TextView tvRecordDetailProcess,
        TextView tvRecordDetailTitle, TextView tvRecordDetailTop, TextView tvRecordDetailValid, View viewDivider,
        View viewDivider2, View viewDivider3, View viewDivider4) {
        // The parent takes the root and component before any field here is assigned; the local
        // field count sets how many observed fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.btnTouse = btnTouse;
        this.groupRecordDetail = groupRecordDetail;
        this.groupRecordMoney = groupRecordMoney;
        this.ivRecordDetailIcon = ivRecordDetailIcon;
        this.tvRecordDetailCreedPrice = tvRecordDetailCreedPrice;
        this.tvRecordDetailDetail = tvRecordDetailDetail;
        this.tvRecordDetailLabel = tvRecordDetailLabel;
        this.tvRecordDetailMoney = tvRecordDetailMoney;
        this.tvRecordDetailOrderCode = tvRecordDetailOrderCode;
        this.tvRecordDetailOrderNo = tvRecordDetailOrderNo;
        this.tvRecordDetailOrderTime = tvRecordDetailOrderTime;
        this.tvRecordDetailPayCreed = tvRecordDetailPayCreed;
        this.tvRecordDetailPayCreedPre = tvRecordDetailPayCreedPre;
        this.tvRecordDetailPrice = tvRecordDetailPrice;
        this.tvRecordDetailProcess = tvRecordDetailProcess;
        this.tvRecordDetailTitle = tvRecordDetailTitle;
        this.tvRecordDetailTop = tvRecordDetailTop;
        this.tvRecordDetailValid = tvRecordDetailValid;
        this.viewDivider = viewDivider;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewDivider4 = viewDivider4;
    }
    public abstract void setViewModel(@Nullable GiftViewModel viewModel);
    @Nullable
    public GiftViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setPresenter(@Nullable RecordDetailActivity.Presenter presenter);
    @Nullable
    public RecordDetailActivity.Presenter getPresenter() {
        return mPresenter;
    }
    @NonNull
    public static ActivityExchangeRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one was set
        // app-wide.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExchangeRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root still supplies layout parameters but the new views are not
        // added to it.
        return (ActivityExchangeRecordDetailBinding)DataBindingUtil.<ActivityExchangeRecordDetailBinding>inflate(inflater, R.layout.activity_exchange_record_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExchangeRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExchangeRecordDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root view keeps only its own layout attributes and stays
        // detached.
        return (ActivityExchangeRecordDetailBinding)DataBindingUtil.<ActivityExchangeRecordDetailBinding>inflate(inflater, R.layout.activity_exchange_record_detail, null, false, bindingComponent);
    }
    public static ActivityExchangeRecordDetailBinding bind(@NonNull View view) {
        // Same as the two-argument form, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityExchangeRecordDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Gets the binding for an existing view tree from activity_exchange_record_detail instead
        // of inflating.
        return (ActivityExchangeRecordDetailBinding)bind(bindingComponent, view, R.layout.activity_exchange_record_detail);
    }
}
