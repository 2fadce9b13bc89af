/*
 * Shows the plans of one category for one city in a pull-to-refresh list. onCreate reads the
 * category id, city id and name from the intent. It then wires HomeClassifyViewModel's success and
 * failure events to the list and refresh state, and starts a refresh whose listener calls getData
 * and so getCateList. The screen closes itself when an ExchangeEvent or HomeEvent is posted on the
 * default EventBus, where it stays registered from onCreate until onDestroy.
 */
package com.nortavel.market.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityHomeClassifyListBinding;
import com.nortavel.market.events.ExchangeEvent;
import com.nortavel.market.events.HomeEvent;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.divider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeClassifyListActivity extends BaseViewModelActivity implements IBaseViewModel<HomeClassifyViewModel> {

    private ActivityHomeClassifyListBinding dataBinding;
    private HomeCreedAdapter mAdapter;
    private String mCateId;
    private String mCityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_home_classify_list, null, false);
        setContentView(dataBinding.getRoot());
        mCateId = getIntent().getStringExtra("cateId");
        mCityId = getIntent().getStringExtra("cityId");
        String title = getIntent().getStringExtra("cateName") + "分类";
        setTitleText(title);
        HomeClassifyViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        // Observers are attached before autoRefresh below, so the first result is not missed.
        subscribeToNavigationChanges(viewModel);
        // Only pull-to-refresh is enabled, because the whole category list arrives in one
        // response.
        dataBinding.refreshLayout.setEnableLoadMore(false);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.getDefaultItemDecoration(mContext));
        mAdapter = new HomeCreedAdapter(this);
        dataBinding.recyclerView.setAdapter(mAdapter);
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        // Starts the refresh animation, which fires the listener above and so loads data without
        // user input.
        dataBinding.refreshLayout.autoRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getData() {
        dataBinding.getViewModel().getCateList(mCateId, mCityId);
    }

    @Override
    public void onReload() {
        super.onReload();
        // A retry takes the same refresh path as a pull, so the spinner and callbacks behave the
        // same way.
        dataBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void subscribeToNavigationChanges(HomeClassifyViewModel viewModel) {
        // Each success replaces the whole adapter list and redraws it. Ending the refresh first
        // stops the spinner even when the list is empty.
        viewModel.successEvent.observe(this, response -> {
            dataBinding.refreshLayout.finishRefresh();
            mAdapter.setDataList(response);
            mAdapter.notifyDataSetChanged();
        });

        // A failure keeps whatever list is shown, switches to the base activity's load-fail state,
        // and toasts the message from the view model.
        viewModel.failEvent.observe(this, msg -> {
            dataBinding.refreshLayout.finishRefresh();
            showLoadFail();
            ToastUtil.showToast(getApplicationContext(), msg);
        });
    }

    @Override
    public HomeClassifyViewModel obtainViewModel() {
        return obtainViewModel(HomeClassifyViewModel.class);
    }

    public class Presenter {
        public void onClick(View v) {
            v.getId();
        }
    }

    @Subscribe
    public void onExchangeEvent(ExchangeEvent event) {
        this.finish();
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
