/*
 * Gift tab that lists exchangeable goods in a two-column grid and shows the user's score.
 * ButterKnife binds the views in onViewCreated. onActivityCreated creates the adapter, gets
 * GiftViewModel through ViewModelFactory and observes its success and fail events. lazyLoad and
 * onReload both call autoRefresh, which fires the refresh listener and so getData. The message and
 * exchange record buttons open their screens only when a stored user exists.
 */
package com.nortavel.market.gift;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.message.MessageActivity;
import com.nortavel.market.viewmodel.ViewModelFactory;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.divider.GridDividerDecorator;
import com.elledor.baseui.fragments.LazyLoadFragment;

public class GiftTabFragment extends LazyLoadFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_gift_creed)
    TextView mCreedView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private GiftViewModel mViewModel;

    public GiftTabFragment() {

    }

    public static GiftTabFragment newInstance() {
        return new GiftTabFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragmentTag("GiftTabFragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        ConstraintLayout layout = view.findViewById(R.id.cl_root);
        // Top padding equal to the status bar height keeps the content below the status bar.
        layout.setPadding(0, DensityUtil.getStatusBarHeight(getResources()), 0, 0);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getData();
        });
        // Load-more is off; each refresh fetches the full goods list and replaces the adapter's
        // data.
        mRefreshLayout.setEnableLoadMore(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.addItemDecoration(new GridDividerDecorator(getContext(), 10));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The observers below capture this adapter, so a new adapter set later would not receive
        // data. They end with this view, so a recreated view gets its own adapter and observers.
        GiftAdapter adapter = new GiftAdapter(getContext());
        mRecyclerView.setAdapter(adapter);
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication())).get(GiftViewModel.class);
        mViewModel.successEvent.observe(getViewLifecycleOwner(), response -> {
            initLoadDataOver(true);
            mRefreshLayout.finishRefresh();
            // String.valueOf makes sure setText always receives text, whatever the type of score.
            mCreedView.setText(String.valueOf(response.score));
            // The whole list is replaced and redrawn on each success.
            adapter.setDataList(response.goods);
            adapter.notifyDataSetChanged();
        });
        mViewModel.failEvent.observe(getViewLifecycleOwner(), error -> {
            // On failure the spinner stops but the grid keeps its last data.
            mRefreshLayout.finishRefresh();
            XLog.e(error);
            ToastUtil.showToast(getContext(), error);
        });

        attempLazyLoad(true);
    }

    @Override
    protected int getContentResourceId() {
        return R.layout.fragment_gift;
    }

    @Override
    protected void lazyLoad() {
        // autoRefresh shows the refresh animation and fires the listener set in onViewCreated,
        // which calls getData.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onReload() {
        super.onReload();
        mRefreshLayout.autoRefresh();
    }

    private void getData(){
        // Results come back through successEvent or failEvent, observed in onActivityCreated.
        mViewModel.getGiftGoods();
    }

    @OnClick({R.id.tv_gift_exchange_record, R.id.iv_message})
    public void onClick(View view){
        // The login check runs before the switch, so both buttons need a stored user.
        if (!UserDbModel.isLogin()){
            ToastUtil.showToast(getContext(), "请先登录");
            return;
        }

        switch (view.getId()){
            case R.id.iv_message:
                DLMActivity.with(getContext())
                        .activity(MessageActivity.class)
                        .start();
                break;

            case R.id.tv_gift_exchange_record:
                DLMActivity.with(getContext())
                        .activity(ExchangeRecordActivity.class)
                        .start();
                break;
        }
    }
}
