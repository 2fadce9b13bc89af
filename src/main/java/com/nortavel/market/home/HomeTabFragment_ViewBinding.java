/*
 * Connects HomeTabFragment's annotated view fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and stores it in the fragment. It sends clicks
 * from the city label, search icon and message icon to the fragment's onClick. The three clickable
 * views are kept in fields so unbind can detach their listeners and drop every reference; calling
 * unbind a second time throws.
 */
package com.nortavel.market.home;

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

public class HomeTabFragment_ViewBinding implements Unbinder {
  private HomeTabFragment target;

  private View view2131231144;

  private View view2131230931;

  private View view2131230922;

  @UiThread
  public HomeTabFragment_ViewBinding(final HomeTabFragment target, View source) {
    this.target = target;

    View view;
    // These lookups throw if a view is missing or has another type, naming the quoted field in the
    // message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city_home, "field 'mCityView' and method 'onClick'");
    target.mCityView = Utils.castView(view, R.id.tv_city_home, "field 'mCityView'", TextView.class);
    view2131231144 = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap opens one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131230931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared first, so the null check turns any repeated unbind into an exception.
    HomeTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mCityView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment.
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131230931.setOnClickListener(null);
    view2131230931 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
  }
}
