/*
 * ButterKnife binding for GiftTabFragment. The constructor looks up the three required views by
 * id, assigns them to the fragment's fields, and wires both clickable views to the fragment's
 * onClick through DebouncingOnClickListener. unbind nulls those fields and detaches the listeners,
 * and can run only once.
 */
package com.nortavel.market.gift;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nortavel.market.R;

public class GiftTabFragment_ViewBinding implements Unbinder {
  private GiftTabFragment target;

  private View tvGiftExchangeRecordView;

  private View ivMessageView;

  @UiThread
  public GiftTabFragment_ViewBinding(final GiftTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCreedView = Utils.findRequiredViewAsType(source, R.id.tv_gift_creed, "field 'mCreedView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gift_exchange_record, "method 'onClick'");
    tvGiftExchangeRecordView = view;
    // The debouncing listener suppresses repeated clicks within the same main-thread pass, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftTabFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCreedView = null;

    tvGiftExchangeRecordView.setOnClickListener(null);
    tvGiftExchangeRecordView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
