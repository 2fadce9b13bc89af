/*
 * Loads and shows one item's detail, then lets a logged-in user start answering for it. The
 * creedId argument is read in onCreate. onActivityCreated and onReload both show the loading state
 * and request the detail. The observers registered from getContentView then either fill the views
 * or show the failure state. The Presenter handles the answer button, and a HomeEvent on the
 * default EventBus closes the host activity.
 */
package com.nortavel.market.classify;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentCreedDetailBinding;
import com.nortavel.market.dati.DaTiActivity;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.events.HomeEvent;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelFragment;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CreedDetailFragment extends BaseViewModelFragment implements IBaseViewModel<CreedDetailViewModel> {

    FragmentCreedDetailBinding dataBinding;

    /**
     * Set from each detail reply; true when the reply's isQuestion field is 0.
     */
    private boolean isQuestion = true; //是否已答题
    private String mCreedId;

    public static CreedDetailFragment newInstance(String creedId){
        CreedDetailFragment fragment = new CreedDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("creedId", creedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity reports cancelled unless something later sets a different result.
        getActivity().setResult(Activity.RESULT_CANCELED);

        mCreedId = getArguments().getString("creedId");
        XLog.d("creedId=" + mCreedId);
        // Paired with unregister in onDestroy. EventBus throws if the same object registers twice,
        // so this call stays in onCreate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    protected View getContentView() {
        dataBinding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.fragment_creed_detail, null, false);
        CreedDetailViewModel viewModel = obtainViewModel();
        // Besides the view model, the layout receives a Presenter whose onClick handles the answer
        // button.
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());
        // The observers are registered during view creation, which happens before the first
        // request in onActivityCreated.
        subscribeToNavigationChanges(viewModel);

        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoading();
        dataBinding.getViewModel().getCreedDetail(mCreedId);
    }

    @Override
    public void onReload() {
        super.onReload();
        showLoading();
        dataBinding.getViewModel().getCreedDetail(mCreedId);
    }

    @Override
    public void subscribeToNavigationChanges(CreedDetailViewModel viewModel) {
        viewModel.resultEvent.observe(this, creedDetailResponse -> {
            showContent();
            // A value of 0 disables the button and relabels it to say the user has already taken
            // part. Nothing here re-enables it, so once disabled it stays disabled for this view.
            isQuestion = (creedDetailResponse.isQuestion == 0);
            if (isQuestion) {
                dataBinding.btnDati.setEnabled(false);
                dataBinding.btnDati.setText("已参加过");
            }
            dataBinding.tvCreedDetailTitle.setText(creedDetailResponse.creed.title);
            dataBinding.tvCreedDetailLocation.setText(creedDetailResponse.creed.address);
            // The reward line is built by joining the award value between two fixed pieces of
            // text.
            dataBinding.tvCreedDetailText1.setText("答题成功将获得" + creedDetailResponse.creed.creedAward + "雨燕币");
            dataBinding.tvCreedDetailNum.setText(creedDetailResponse.creed.creedRemain);
            GlideApp.with(this)
                    .load(creedDetailResponse.creed.thumb)
                    .placeholder(R.drawable.ui_default_gray_place_holder)
                    .into(dataBinding.ivCreedDetailTop);
        });
        // Shows the failure state, from which onReload can request again, and puts the view
        // model's message in a toast.
        viewModel.failEvent.observe(this, s -> {
            showLoadFail();
            ToastUtil.showToast(getContext(), s);
        });
    }

    @Override
    public CreedDetailViewModel obtainViewModel() {
        return obtainViewModel(CreedDetailViewModel.class);
    }

    @Subscribe
    public void onHomeEvent(HomeEvent event) {
        // getActivity returns null once the fragment is detached, so the event is ignored then.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public class Presenter {
        public void onClick(View v) {
            XLog.d();
            switch (v.getId()) {
                case R.id.btn_dati:
                    // Answering needs a logged-in user; otherwise only a toast is shown.
                    if (!UserDbModel.isLogin()){
                        ToastUtil.showToast(getContext(), "请先登录");
                        return;
                    }
                    // Passes on the same creedId this fragment was created with.
                    DLMActivity.with(getActivity())
                            .activity(DaTiActivity.class)
                            .withString("creedId", mCreedId)
                            .start();
                    break;
            }
        }
    }
}
