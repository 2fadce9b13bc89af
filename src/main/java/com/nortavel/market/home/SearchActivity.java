/*
 * Lets the user type a term, runs the search through SearchViewModel and lists the matching
 * creeds, or shows an empty placeholder when none come back. A tap on the search button goes
 * through Presenter.onClick to attemptSearch, which shows a progress dialog and calls search. The
 * view model answers through successEvent or failEvent, whose observers close the dialog and then
 * update the list or toast the message. The activity stays registered on EventBus from onCreate to
 * onDestroy and closes itself when an ExchangeEvent or HomeEvent is posted.
 */
package com.nortavel.market.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivitySearchBinding;
import com.nortavel.market.events.ExchangeEvent;
import com.nortavel.market.events.HomeEvent;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.divider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SearchActivity extends BaseViewModelActivity implements IBaseViewModel<SearchViewModel> {

    private ActivitySearchBinding dataBinding;
    private HomeCreedAdapter mAdapter;

    private String mSearchText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_search, null, false);
        setContentView(dataBinding.getRoot());
        setNoTitle();

        SearchViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());
        // The observers must be in place before attemptSearch can run, since the progress dialog
        // is only dismissed from them.
        subscribeToNavigationChanges(viewModel);

        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.getDefaultItemDecoration(this));
        mAdapter = new HomeCreedAdapter(this);
        dataBinding.recyclerView.setAdapter(mAdapter);

        // Must be matched by the unregister in onDestroy, otherwise EventBus keeps a reference to
        // the finished activity.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onExchangeEvent(ExchangeEvent event) {
        finish();
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        finish();
    }

    /**
     * Bound into the layout as its presenter; clicks on views other than the back and search ids
     * fall through and do nothing.
     */
    public class Presenter {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_search:
                    attemptSearch();
                    break;
            }
        }
    }

    @Override
    public void subscribeToNavigationChanges(SearchViewModel viewModel) {
        viewModel.successEvent.observe(this, creeds -> {
            dismissProgressDialog();
            // A null list and an empty list are handled alike: the placeholder shows and the
            // adapter is cleared.
            if (creeds == null || creeds.size() == 0) {
                dataBinding.llEmpty.setVisibility(View.VISIBLE);
                mAdapter.setDataList(null);
            } else {
                dataBinding.llEmpty.setVisibility(View.GONE);
                mAdapter.setDataList(creeds);
            }
            // The whole list is redrawn after either branch because the adapter's data was
            // replaced outright.
            mAdapter.notifyDataSetChanged();
        });
        viewModel.failEvent.observe(this, s -> {
            dismissProgressDialog();
            ToastUtil.showToast(getApplicationContext(), s);
        });
    }

    private void attemptSearch() {
        // Trimmed, so input of only spaces counts as empty and gets the prompt toast instead of a
        // request.
        mSearchText = dataBinding.etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(mSearchText)) {
            ToastUtil.showToast(getApplicationContext(), "请输入内容");
            return;
        }

        showProgressDialog("搜索中...");
        dataBinding.getViewModel().search(mSearchText);
    }

    @Override
    public SearchViewModel obtainViewModel() {
        return obtainViewModel(SearchViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
