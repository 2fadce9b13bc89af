/*
 * Runs the quiz. It asks DatiViewModel for the question list of the creedId in its arguments and
 * shows one question at a time through DaTiListAdapter. On each Next press it tallies the answer
 * as correct or as a WrongQuestionItem, and after the last question it hands both totals to
 * DaTiActivity.showResult. A failed load shows a toast and the failure view, and one specific
 * expired-login message opens LoginActivity and reloads when that returns. getData runs only after
 * onActivityCreated creates the adapter, because the list observer writes straight into it.
 */
package com.nortavel.market.dati;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentDatiBinding;
import com.nortavel.market.http.response.QuestionListResponse;
import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelFragment;
import com.nortavel.market.views.utils.RxCountDown;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.elledor.baseui.activity.result.ResultObserver;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DatiFragment extends BaseViewModelFragment implements IBaseViewModel<DatiViewModel> {

    FragmentDatiBinding dataBinding;
    private DaTiListAdapter mAdapter;
    private List<QuestionListResponse.QuestionsBean> mDataList;
    /**
     * Zero-based index into mDataList of the question on screen; displayed question numbers are
     * this plus one.
     */
    private int mCurrentIndex = 0;
    private Disposable mTimeDisposable;
    private String mCreedId;

    /**
     * Created on the first wrong answer, so it stays null when every answer is right;
     * DatiResultFragment treats null or empty as a full pass.
     */
    public List<WrongQuestionItem> mWrongList;
    private DaTiActivity mActivity;
    private int mCorrectNum = 0;

    public static DatiFragment newInstance(String creedId) {
        DatiFragment fragment = new DatiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("creedId", creedId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults the host's result to cancelled; this fragment never sets another.
        getActivity().setResult(Activity.RESULT_CANCELED);
        mCreedId = getArguments().getString("creedId");
        XLog.d("creedId=" + mCreedId);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is DaTiActivity; any other host throws ClassCastException
        // here.
        mActivity = (DaTiActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so toNext, which checks for null, does not report to a detached activity.
        mActivity = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected View getContentView() {
        // onViewCreated and onActivityCreated dereference dataBinding, so it must be assigned here
        // first.
        dataBinding = DataBindingUtil.inflate(
                getLayoutInflater(),
                R.layout.fragment_dati,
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
        mAdapter = new DaTiListAdapter(getContext());
        dataBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnDaTiResultListener((result, rightIndex, answer) -> {
            if (result) {
                mCorrectNum++;
                dataBinding.getViewModel().onAnswerSuccess();
            }
        });
        getData();
    }

    public class Presenter {

        public void onClick(View view) {
            XLog.d();
            if (view.getId() == R.id.btn_dati_next) {
                // Next is refused with a toast until a row is chosen, so this path never scores an
                // empty choice.
                if (!mAdapter.hasChoice()) {
                    ToastUtil.showToast(getContext(), "请选择一个答案");
                    return;
                }
                toNext();
            }
        }
    }

    @Override
    public void onReload() {
        getData();
    }

    private void getData() {
        showLoading();
        dataBinding.getViewModel().getQuestionList(mCreedId);
    }

    /**
     * Starts a fresh RxCountDown of 60, cancelling any earlier one, and advances with toNext when
     * it completes; the Disposable is kept so onDestroy can stop it.
     */
    private void setTimer() {
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
        }
        RxCountDown.countdown(60).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                mTimeDisposable = d;
            }

            @Override
            public void onNext(Integer integer) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                toNext();
            }
        });
    }

    @Override
    public void subscribeToNavigationChanges(DatiViewModel viewModel) {

        viewModel.listResultEvent.observe(this, questionListResponse -> {
            showContent();
            mDataList = questionListResponse.questions;
            // A missing or empty list leaves the previous question and adapter state as they were,
            // after the content view is shown.
            if (mDataList != null && mDataList.size() > 0) {
                // Restarts at the first question, for example when the list reloads after a new
                // login.
                mCurrentIndex = 0;
                QuestionListResponse.QuestionsBean bean = mDataList.get(0);

                dataBinding.tvDatiTitle.setText("1." + bean.name);
                mAdapter.setDataList(bean.answers);
                mAdapter.notifyDataSetChanged();
            }
        });

        viewModel.listFailEvent.observe(this, s -> {
            ToastUtil.showToast(getContext(), s);
            showLoadFail();
            // Only this exact text starts the login flow; other failures stay on the failure view,
            // where onReload can call getData again.
            if (s.equals("登录失效，请重新登录")) {
                toLogin();
            }
        });
    }

    private void toLogin() {
        // Opens LoginActivity for a result; each result passing OnResultFilterFunc calls getData
        // to reload the questions.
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

    private void toNext() {
        // Scores the current choice before moving on. A wrong or missing choice records the
        // question's position, the right answer text and the right option index.
        if (mAdapter.isCorrect()) {
            mCorrectNum++;
        } else {
            WrongQuestionItem item = new WrongQuestionItem();
            item.answer = mAdapter.getRightAnswer();
            item.index = mCurrentIndex;
            item.rightIndex = mAdapter.getRightIndex();
            if (mWrongList == null) {
                mWrongList = new ArrayList<>();
            }
            mWrongList.add(item);
        }
        // On the last question (for example index 4 of 5), the totals go to the activity and the
        // index stays put, because the result screen replaces this fragment.
        if (mCurrentIndex == mDataList.size() - 1) {
            if (mActivity != null) {
                mActivity.showResult(mCorrectNum, mWrongList);
            }
            return;
        }
        mCurrentIndex++;
        QuestionListResponse.QuestionsBean bean = mDataList.get(mCurrentIndex);
        // Numbering is one-based: index 1 shows "2.".
        dataBinding.tvDatiTitle.setText((mCurrentIndex + 1) + "." + bean.name);
        // setDataList also clears the previous choice, so the next question starts unanswered.
        mAdapter.setDataList(bean.answers);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public DatiViewModel obtainViewModel() {
        return obtainViewModel(DatiViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a running countdown so it cannot call toNext after the fragment is destroyed.
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
    }
}
