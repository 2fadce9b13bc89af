/*
 * Shows one gift's detail and runs its exchange. onCreate reads the title and goodsId extras,
 * binds GiftViewModel, attaches observers, loads the detail and registers on EventBus; onDestroy
 * unregisters. The exchange button asks for confirmation and checks for a stored user before
 * calling handleExchange. A successful exchange opens RecordDetailActivity with the returned
 * record, and a filtered result from that screen reloads the detail. An ExchangeEvent on the
 * default bus closes this screen.
 */
package com.nortavel.market.gift;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityGiftDetailBinding;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.events.ExchangeEvent;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.response.GiftGoodDetailResponse;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.elledor.baseui.activity.result.ResultObserver;
import com.elledor.baseui.dialog.DLMDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GiftDetailActivity extends BaseViewModelActivity implements IBaseViewModel<GiftViewModel> {

    private ActivityGiftDetailBinding dataBinding;

    private String mGoodsId;
    private GiftGoodDetailResponse.GoodsBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gift_detail, null, false);
        setContentView(dataBinding.getRoot());

        String title = getIntent().getStringExtra("title");
        // mGoodsId feeds both getGiftDetail and handleExchange; a missing extra leaves it null.
        mGoodsId = getIntent().getStringExtra("goodsId");

        setTitleText(title);

        GiftViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());
        subscribeToNavigationChanges(viewModel);

        // getData runs only after the observers are attached, and it shows the loading state until
        // detailResultEvent or detailFailEevnt arrives.
        getData();

        EventBus.getDefault().register(this);
    }

    @Override
    public void subscribeToNavigationChanges(GiftViewModel viewModel) {
        viewModel.detailResultEvent.observe(this, detail -> {
            // mData is assigned only here, and showDialog does nothing until it holds a detail, so
            // the exchange button is inert before the first successful load.
            showContent();
            mData = detail;
            dataBinding.tvGiftDetailTitle.setText(detail.title);
            dataBinding.tvGiftDetailSummary.setText(detail.detail);
            dataBinding.tvGiftDetailCreed.setText(detail.creedPrice + "雨燕币");
            dataBinding.tvGiftDetailNum.setText(detail.num);
            GlideApp.with(this)
                    .load(detail.thumb)
                    .placeholder(R.drawable.ui_default_gray_place_holder)
                    .into(dataBinding.ivGiftDetailTop);
        });
        // A failure shows the retry view and a toast, and mData keeps its previous value.
        viewModel.detailFailEevnt.observe(this, msg -> {
            showLoadFail();
            ToastUtil.showToast(getApplicationContext(), msg);
        });
        viewModel.exchangeResultEvent.observe(this, detail -> {
            dismissProgressDialog();
            // The returned record is passed as a Serializable extra, and startResult waits for a
            // result from that screen; each result that passes OnResultFilterFunc reloads this
            // gift's detail.
            DLMActivity.with(mContext)
                    .activity(RecordDetailActivity.class)
                    .withSerializable("record", detail)
                    .startResult()
                    .filter(new OnResultFilterFunc())
                    .subscribe(new ResultObserver() {
                        @Override
                        public void onNext(ActivityResultInfo resultInfo) {
                            getData();
                        }
                    });
        });
        // The progress dialog opened by handleExchange closes on failure as well as on success.
        viewModel.exchangeFailEvent.observe(this, msg -> {
            dismissProgressDialog();
            ToastUtil.showToast(getApplicationContext(), msg);
        });
    }

    @Override
    protected void getData() {
        XLog.d();
        showLoading();
        dataBinding.getViewModel().getGiftDetail(mGoodsId);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reloading repeats the detail request with the same mGoodsId.
        getData();
    }

    private void showDialog() {
        if (mData == null) {
            return;
        }
        DLMDialog.with(this)
                .setTitle("提示")
                .setMessage("确定使用" + mData.creedPrice + "雨燕币兑换")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Login is checked only after the user confirms; without a stored user the
                    // exchange request is never sent.
                    if (!UserDbModel.isLogin()) {
                        ToastUtil.showToast(getApplicationContext(), "请先登录");
                        return;
                    }
                    handleExchange();
                })
                .setNegativeButton("取消", null)
                .build()
                .show(this);
    }

    private void handleExchange() {
        // The progress dialog stays up until exchangeResultEvent or exchangeFailEvent dismisses
        // it.
        showProgressDialog("兑换...");
        dataBinding.getViewModel().handleExchange(mGoodsId);
    }

    @Override
    public GiftViewModel obtainViewModel() {
        return obtainViewModel(GiftViewModel.class);
    }

    public class Presenter {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_exchange:
                    showDialog();
                    break;

            }
        }
    }

    @Subscribe
    public void onExchangeEvent(ExchangeEvent event){
        // Any ExchangeEvent on the default bus finishes this activity, including one posted while
        // it sits behind RecordDetailActivity.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate; without it the bus would keep a reference to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
