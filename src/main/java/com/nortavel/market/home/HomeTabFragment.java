/*
 * Runs the home tab: a pull-to-refresh list of home data for the selected city, with search,
 * messages and a city picker in its header. Loading starts lazily. onActivityCreated builds the
 * adapter and HomeViewModel, attaches observers, then calls attempLazyLoad; lazyLoad triggers
 * autoRefresh, whose listener requests data for mCityId. A successful response is cached in
 * mHomeData, which the city picker needs. Picking a city updates mCityId, the adapter and the
 * label, then refreshes again. The adapter's auto carousel runs only while the tab is visible.
 */
package com.nortavel.market.home;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.http.response.HomeData;
import com.nortavel.market.message.MessageActivity;
import com.nortavel.market.viewmodel.ViewModelFactory;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.elledor.baseui.activity.result.ResultObserver;
import com.elledor.baseui.fragments.LazyLoadFragment;

import java.io.Serializable;

public class HomeTabFragment extends LazyLoadFragment {
    // 首页缓存数据，用于城市切换
    private HomeData mHomeData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.tv_city_home)
    TextView mCityView;
    private HomeViewModel mViewModel;
    private HomeAdapter mAdapter;
    // 默认是杭州
    private String mCityId = "1";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTag("HomeTabFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // 为状态栏留出顶部空间
        ConstraintLayout layout = view.findViewById(R.id.cl_root);
        // Top padding equal to the status bar height keeps the header clear of it.
        layout.setPadding(0, DensityUtil.getStatusBarHeight(getResources()), 0, 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mCityView.setText("杭州");
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The view model is null after onDestroy, so a refresh fired later is skipped.
            if (mViewModel != null) {
                mViewModel.getHomeData(mCityId);
            }
        });
        mRefreshLayout.setEnableLoadMore(false);

        mAdapter = new HomeAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setCityId(mCityId);
        // Scoped to this fragment through the shared factory, so the same instance survives
        // configuration changes.
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication())).get(HomeViewModel.class);
        mViewModel.successEvent.observe(this, homeData -> {
            // Marks the lazy load as done before the null check, so even a null response counts as
            // a finished load.
            initLoadDataOver(true);
            // 结束刷新
            mRefreshLayout.finishRefresh();
            // A null response is reported and shows the empty view, and it leaves the cached data
            // and the list unchanged.
            if (homeData == null) {
                MobclickAgent.reportError(getContext(), "HomeTabFragment.getHomeData:homeData is null");
                mEmptyView.setVisibility(View.VISIBLE);
                return;
            }
            mHomeData = homeData;
            mEmptyView.setVisibility(View.GONE);
            mAdapter.setHomeData(homeData);
            mAdapter.notifyDataSetChanged();
        });

        mViewModel.failEvent.observe(this, msg -> {
            XLog.e(msg);
            // Ends the refresh after 500 ms and marks it as failed.
            mRefreshLayout.finishRefresh(500, false);
            MobclickAgent.reportError(getContext(), "HomeTabFragment.getHomeData:" + msg);
            // The error text replaces the list only when nothing has loaded yet. If earlier data
            // is showing, it stays and only the toast appears.
            if (mAdapter == null || mAdapter.getDataCount() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText(msg);
            }
            ToastUtil.showToast(getContext(), msg);
        });

        // The adapter and observers are ready before this call, so the refresh it may start can
        // deliver its results.
        attempLazyLoad(true);
    }

    @Override
    protected void lazyLoad() {
        XLog.d("auto refresh");
        mRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.tv_city_home, R.id.iv_search, R.id.iv_message})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_search) {
            DLMActivity.with(getContext()).activity(SearchActivity.class).start();
        } else if (id == R.id.iv_message) {
            // Messages need a logged-in user; anyone else gets a prompt to log in and nothing
            // opens.
            if (!UserDbModel.isLogin()) {
                ToastUtil.showToast(getContext(), "请先登录");
                return;
            }
            DLMActivity.with(getContext()).activity(MessageActivity.class).start();
        } else if (id == R.id.tv_city_home) {
            // The picker needs the city lists from a successful load, so it stays closed until one
            // arrives.
            if (mHomeData == null) {
                XLog.e("home data is null");
                return;
            }
            // The city lists travel as Serializable extras, so their runtime types must implement
            // Serializable or this cast throws.
            DLMActivity.with(this).activity(CityActivity.class)
                    .withSerializable("open", (Serializable) mHomeData.openCity)
                    .withSerializable("feture", (Serializable) mHomeData.featureCity)
                    .startResult()
                    .filter(new OnResultFilterFunc())
                    .subscribe(new ResultObserver() {
                        @Override
                        public void onNext(ActivityResultInfo resultInfo) {
                            // The picked city's id and name come back as extras. The new id
                            // reaches the adapter before the refresh, so the reloaded data is for
                            // that city.
                            mCityId = resultInfo.getData().getStringExtra("cityId");
                            String cityName = resultInfo.getData().getStringExtra("cityName");
                            mAdapter.setCityId(mCityId);
                            mCityView.setText(cityName);
                            mRefreshLayout.autoRefresh();
                        }
                    });
        }
    }

    // 可见时开始自动轮播
    @Override
    protected void onVisible() {
        super.onVisible();
        // mAdapter is created in onActivityCreated, so visibility changes before then are ignored.
        if (mAdapter != null) {
            mAdapter.startAuto();
        }
    }

    // 不可见时停止自动轮播
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (mAdapter != null) {
            mAdapter.stopAuto();
        }
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view model here cancels its requests. Nulling it makes the refresh listener
        // skip any later loads.
        if (mViewModel != null) {
            mViewModel.onCleared();
            mViewModel = null;
        }
    }

    public static HomeTabFragment newInstance() {
        return new HomeTabFragment();
    }
}
