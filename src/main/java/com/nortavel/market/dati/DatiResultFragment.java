/*
 * Shows how the quiz ended, using the correct count and wrong-answer list from its arguments. A
 * non-empty wrong list shows the failure group, with one row per wrong question giving its
 * one-based number, option letter and right answer text. Otherwise the success group shows, and
 * getData reports the pass through DatiViewModel.questionSuccess with the activity's creedId. Each
 * of the two buttons finishes the activity and posts an EventBus event, ExchangeEvent or
 * HomeEvent. An expired-login failure opens LoginActivity and retries the report when it returns.
 */
package com.nortavel.market.dati;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentDatiResultBinding;
import com.nortavel.market.events.ExchangeEvent;
import com.nortavel.market.events.HomeEvent;
import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelFragment;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.BaseListAdapter;
import com.elledor.baseui.BaseViewHolder;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.elledor.baseui.activity.result.ResultObserver;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DatiResultFragment extends BaseViewModelFragment implements IBaseViewModel<DatiViewModel> {

    FragmentDatiResultBinding dataBinding;
    private int mCorrectNum = 0;
    private List<WrongQuestionItem> mList;
    private Disposable mTimeDisposable;

    private DaTiActivity mActivity;

    public static DatiResultFragment newInstance(int num, List<WrongQuestionItem> lists) {
        DatiResultFragment fragment = new DatiResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", num);
        // The list is cast to Serializable to fit the Bundle; WrongQuestionItem is Serializable,
        // DatiFragment builds an ArrayList, and a null list is stored as null.
        bundle.putSerializable("list",(Serializable) lists);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setResult(Activity.RESULT_CANCELED);
        mCorrectNum = getArguments().getInt("num");
        // Unchecked cast back from the Bundle; the value is null when the quiz had no wrong
        // answers.
        mList = (List<WrongQuestionItem>) getArguments().getSerializable("list");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is DaTiActivity; getData later reads its mCreedId.
        mActivity = (DaTiActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataBinding.rvDatiAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
        // Null and empty both count as a full pass, which matches the check in getData.
        if (mList != null && mList.size() > 0) {
            dataBinding.datiGroupFail.setVisibility(View.VISIBLE);
            dataBinding.datiGroupSuccess.setVisibility(View.GONE);
            // MyAdapter reads mList in its constructor, so onCreate must already have set mList.
            MyAdapter adapter = new MyAdapter(getContext());
            dataBinding.rvDatiAnswer.setAdapter(adapter);
        } else {
            dataBinding.datiGroupSuccess.setVisibility(View.VISIBLE);
            dataBinding.datiGroupFail.setVisibility(View.GONE);
        }
    }

    @Override
    protected View getContentView() {
        dataBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.fragment_dati_result,
                null,
                false
        );
        DatiViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());

        subscribeToNavigationChanges(viewModel);

        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getData();
    }

    private void getData() {
        // Only a full pass is reported to the server; with wrong answers nothing loads and no
        // loading view appears.
        if(mList == null || mList.size() == 0) {
            showLoading();
            // mActivity is set in onAttach, which runs before onActivityCreated calls this.
            dataBinding.getViewModel().questionSuccess(mActivity.mCreedId);
        }
    }

    public class Presenter {
        public void onClick(View view) {
            XLog.d();
            int id = view.getId();
            if(id == R.id.btn_exchange) {
                if(getActivity() != null){
                    // finish is skipped when the fragment is detached, but the event is posted
                    // either way.
                    getActivity().finish();
                }
                EventBus.getDefault().post(new ExchangeEvent());
            }else if(id == R.id.btn_retry){
                if(getActivity() != null){
                    getActivity().finish();
                }
                EventBus.getDefault().post(new HomeEvent());
            }
        }
    }

    @Override
    public void subscribeToNavigationChanges(DatiViewModel viewModel) {

        // The response is not read here; the view model copies its score into scoreField for the
        // binding.
        viewModel.resultEvent.observe(this, questionResultResponse -> {
            showContent();
        });

        // Failures also call showContent, so the loading view started by getData is dismissed.
        viewModel.resultFailEvent.observe(this,message ->{
            showContent();
            ToastUtil.showToast(getContext(),message);
            // Matched exactly, and against different text from DatiFragment's check, so only this
            // message starts login here.
            if(message.equals("登录状态失效")){
                toLogin();
            }
        });
    }

    private void toLogin() {
        // When LoginActivity returns a result that passes the filter, getData repeats the pass
        // report.
        DLMActivity.with(this)
                .activity(LoginActivity.class)
                .startResult()
                .filter(new OnResultFilterFunc())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onNext(ActivityResultInfo info) {
                        getData();
                    }
                });
    }

    @Override
    public DatiViewModel obtainViewModel() {
        return obtainViewModel(DatiViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
    }


    /**
     * Read-only list of wrong answers, bound to the enclosing fragment's mList when constructed.
     */
    private class MyAdapter extends BaseListAdapter<WrongQuestionItem> {

        public MyAdapter(Context context) {
            super(context);
            setDataList(mList);
        }

        @Override
        protected BaseViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_answer_result, parent, false);
            return new MyViewHolder(view);
        }

        private class MyViewHolder extends BaseViewHolder {
            private TextView mTextView;

            public MyViewHolder(View itemView) {
                super(itemView);
                // The row layout's root view is itself the TextView, hence the cast.
                mTextView = (TextView) itemView;
            }

            @Override
            public void onBindViewHolder(int position) {
                WrongQuestionItem item = getItem(position);
                // For example, index 2, rightIndex 1 and answer X produce a line for question 3
                // with option "B." followed by X.
                mTextView.setText("第" + (item.index + 1) + "题的正确答案为:" + getNumber(item.rightIndex)+ " " + item.answer);
            }
        }

        /**
         * Same 0–3 to A.–D. mapping as DaTiListAdapter; any other index gives an empty label.
         */
        private String getNumber(int position) {
            String result = "";
            switch (position) {
                case 0:
                    result = "A.";
                    break;
                case 1:
                    result = "B.";
                    break;
                case 2:
                    result = "C.";
                    break;
                case 3:
                    result = "D.";
                    break;
            }
            return result;
        }
    }
}
