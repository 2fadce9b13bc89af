/*
 * Shows the user's exchange records in a pull-to-refresh list backed by GiftViewModel. onCreate
 * sets up the binding, observers and adapter before calling autoRefresh, so the refresh listener's
 * getData call reaches getExchangeRecord with everything already in place. A non-empty result
 * replaces the adapter's list. An empty or null result hides the list and shows the empty view. A
 * failure stops the spinner and shows a toast.
 */
package com.nortavel.market.gift;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityExchangeRecordBinding;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.divider.HorizontalDividerItemDecoration;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseViewModelActivity implements IBaseViewModel<GiftViewModel> {

    private ActivityExchangeRecordBinding dataBinding;
    private ExchangeRecordListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_exchange_record, null, false);
        setContentView(dataBinding.getRoot());
        setTitleText("兑换记录");

        GiftViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        subscribeToNavigationChanges(viewModel);

        // Load-more is off, so the whole record list arrives in one request and each refresh
        // replaces it.
        dataBinding.refreshLayout.setEnableLoadMore(false);
        dataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        dataBinding.refreshLayout.setEnableRefresh(true);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.getDefaultItemDecoration(this));
        mAdapter = new ExchangeRecordListAdapter(this);
        dataBinding.recyclerView.setAdapter(mAdapter);

        // Starts the first load; the refresh listener above then calls getData.
        dataBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void subscribeToNavigationChanges(GiftViewModel viewModel) {
        viewModel.recordResultEvent.observe(this, infos -> {
            dataBinding.refreshLayout.finishRefresh();
            // Null and size zero are handled alike: the refresh layout is hidden and the empty
            // view shown, while the adapter keeps whatever list it held before.
            if (infos == null || infos.size() == 0) {
                dataBinding.refreshLayout.setVisibility(View.GONE);
                dataBinding.llEmpty.setVisibility(View.VISIBLE);
            } else {
                dataBinding.refreshLayout.setVisibility(View.VISIBLE);
                dataBinding.llEmpty.setVisibility(View.GONE);
                mAdapter.setDataList(infos);
                mAdapter.notifyDataSetChanged();
            }
        });
        viewModel.recordFailEvent.observe(this, error -> {
            dataBinding.refreshLayout.finishRefresh();
            ToastUtil.showToast(getApplicationContext(), error);
        });
    }

    @Override
    protected void getData() {
        XLog.d();
        // Called from the refresh listener; the result comes back through recordResultEvent or
        // recordFailEvent, observed above.
        dataBinding.getViewModel().getExchangeRecord();
    }

    @Override
    public GiftViewModel obtainViewModel() {
        return obtainViewModel(GiftViewModel.class);
    }

    public class Presenter {
        public void onClick(View view) {
            switch (view.getId()) {
            }
        }
    }
}
