/*
 * Shows one exchange record in one of two modes, chosen in onCreate. If the intent carries a
 * serialized "record", setData draws it at once as an exchange result. Otherwise the "recordId"
 * extra is fetched through GiftViewModel.getRecordDetail, and setDetailData draws it when
 * recordDetailResultEvent fires. mDetail is shared by both paths and by Presenter, whose buttons
 * either close the screen with RESULT_OK or open the record's link in a web page.
 */
package com.nortavel.market.gift;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityExchangeRecordDetailBinding;
import com.nortavel.market.events.ExchangeEvent;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.http.bean.HttpRecordDetail;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.nortavel.market.views.MyWebActivity;
import com.elledor.baselib.utils.TimeUtil;
import com.elledor.baselib.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class RecordDetailActivity extends BaseViewModelActivity implements IBaseViewModel<GiftViewModel> {

    private ActivityExchangeRecordDetailBinding dataBinding;
    private int mRecordId;
    private HttpRecordDetail mDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_exchange_record_detail, null, false);
        setContentView(dataBinding.getRoot());
        // Defaults to 0 when the extra is absent, and 0 is then sent as the record id.
        mRecordId = getIntent().getIntExtra("recordId", 0);
        mDetail = (HttpRecordDetail) getIntent().getSerializableExtra("record");
        GiftViewModel model = obtainViewModel();
        dataBinding.setViewModel(model);
        dataBinding.setPresenter(new Presenter());
        // The observers are attached before getData can run below, so the fetched result has a
        // listener when it arrives.
        subscribeToNavigationChanges(model);
        // A record handed in by the caller skips the network; only a missing record triggers the
        // fetch.
        if (mDetail != null) {
            setTitleText("兑换结果");
            setData(mDetail);
        } else {
            setTitleText("兑换详情");
            getData();
        }
        
    }

    private void setData(HttpRecordDetail detail) {
        dataBinding.tvRecordDetailTitle.setText(detail.title);
        // Here valid is shown as it arrives, while setDetailData reads the same field as a
        // timestamp in seconds.
        dataBinding.tvRecordDetailValid.setText("有效期至：" + detail.valid);
        GlideApp.with(this).load(detail.thumb).placeholder(R.drawable.ui_default_gray_place_holder).into(dataBinding.ivRecordDetailIcon);
        //消耗雨燕币
        dataBinding.groupRecordMoney.setVisibility(View.GONE);
        dataBinding.tvRecordDetailPrice.setText("支付金额：" + detail.payCreed + "雨燕币");

        dataBinding.tvRecordDetailOrderNo.setText("订单编号：" + detail.orderNo);
        dataBinding.tvRecordDetailOrderTime.setText("订单时间：" + detail.createTime);
        dataBinding.tvRecordDetailOrderCode.setText("兑换码：" + detail.code);
        dataBinding.tvRecordDetailDetail.setText("商品详情：" + detail.title);
        dataBinding.tvRecordDetailLabel.setText("文本标签：" + detail.detail);
        dataBinding.tvRecordDetailProcess.setText("使用流程:\n" + detail.process);
    }

    private void setDetailData(HttpRecordDetail detail) {
        if (detail == null) {
            return;
        }
        dataBinding.tvRecordDetailTop.setText("交易成功");
        dataBinding.tvRecordDetailTitle.setText(detail.title);
        // valid is parsed as epoch seconds and multiplied by 1000 for milliseconds, so "1000"
        // becomes 1000000 ms; a null or non-numeric value makes Long.valueOf throw
        // NumberFormatException.
        String date = TimeUtil.getDate(Long.valueOf(detail.valid) * 1000, "yyyy-MM-dd");
        dataBinding.tvRecordDetailValid.setText("有效期至：" + date);
        GlideApp.with(this).load(detail.thumb).placeholder(R.drawable.ui_default_gray_place_holder).into(dataBinding.ivRecordDetailIcon);
        dataBinding.tvRecordDetailCreedPrice.setText(detail.creedPrice + "雨燕币");
        dataBinding.tvRecordDetailPayCreed.setText(detail.payCreed + "雨燕币");
        dataBinding.tvRecordDetailPrice.setVisibility(View.GONE);

        dataBinding.tvRecordDetailOrderNo.setText("订单编号：" + detail.orderNo);
        // Uses createTimeStr, whereas the result mode in setData shows createTime.
        dataBinding.tvRecordDetailOrderTime.setText("订单时间：" + detail.createTimeStr);
        dataBinding.tvRecordDetailOrderCode.setText("兑换码：" + detail.code);
        // The detail group and the continue button are hidden in the fetched mode, so continue
        // appears only on the exchange-result screen.
        dataBinding.groupRecordDetail.setVisibility(View.GONE);
        dataBinding.btnContinue.setVisibility(View.GONE);
    }

    @Override
    public void subscribeToNavigationChanges(GiftViewModel model) {
        // Storing the record in the field lets the "use" button open the loaded record.
        model.recordDetailResultEvent.observe(this, detail -> {
            // Swaps the loading state for content before the views are filled.
            showContent();
            this.mDetail = detail;
            setDetailData(detail);
        });
        model.recordDetailFailEvent.observe(this, msg -> {
            // Shows the load-failure state, from which onReload fetches again.
            showLoadFail();
            ToastUtil.showToast(getApplicationContext(), msg);
        });

    }

    @Override
    protected void getData() {
        showLoading();
        // Uses the view model set on the binding in onCreate, the one whose events were
        // subscribed.
        dataBinding.getViewModel().getRecordDetail(mRecordId);
    }

    @Override
    public void onReload() {
        super.onReload();
        getData();
    }

    @Override
    public GiftViewModel obtainViewModel() {
        // Delegates to the base activity's class-based obtainViewModel.
        return obtainViewModel(GiftViewModel.class);
    }


    public class Presenter {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_continue:
                    // The result is set before finish so the caller receives RESULT_OK; the event
                    // is still posted, since finish does not stop this method.
                    setResult(Activity.RESULT_OK);
                    finish();
                    EventBus.getDefault().post(new ExchangeEvent());
                    break;
                case R.id.btn_touse:
                    // mDetail is null while a fetch is pending or after it failed, so the button
                    // does nothing then.
                    if (mDetail == null) {
                        return;
                    }
                    // Prefers href, falls back to h5Href, and passes an empty string when both are
                    // empty.
                    String href = "";
                    if (!TextUtils.isEmpty(mDetail.href)) {
                        href = mDetail.href;
                    } else if (!TextUtils.isEmpty(mDetail.h5Href)) {
                        href = mDetail.h5Href;
                    }
                    MyWebActivity.start(RecordDetailActivity.this, href, mDetail.title);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
