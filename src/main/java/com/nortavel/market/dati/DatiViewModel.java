/*
 * Used by both quiz fragments. It wraps HttpModel calls and republishes each outcome as a
 * SingleLiveEvent: question-list results and failures for DatiFragment, and result reports and
 * failures for DatiResultFragment. scoreField holds text for data binding, either a running score
 * raised per correct answer or the score returned by the server. HttpModel.cancel is called when
 * the view model is cleared.
 */
package com.nortavel.market.dati;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.miroto.xlog.XLog;
import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.QuestionListResponse;
import com.nortavel.market.http.response.QuestionResultResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import org.jetbrains.annotations.NotNull;

public class DatiViewModel extends AndroidViewModel {

    public ObservableField<String> scoreField = new ObservableField<>();

    public SingleLiveEvent<QuestionListResponse> listResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> listFailEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<QuestionResultResponse> resultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> resultFailEvent = new SingleLiveEvent<>();

    private HttpModel mModel = new HttpModel();
    /**
     * Running score, seeded from the question-list response; mScoreGet is the amount added for
     * each correct answer.
     */
    private int mScore;
    private int mScoreGet;

    public DatiViewModel(@NonNull Application application) {
        super(application);
    }

    public void getQuestionList(String creedId) {
        mModel.getQuestionList(creedId, new MvpCallback<QuestionListResponse>() {
            @Override
            public void onSuccess(QuestionListResponse questionResponse) {
                // setValue dispatches to active observers at once, before mScore and mScoreGet are
                // copied from the response.
                listResultEvent.setValue(questionResponse);
                mScore = questionResponse.score;
                mScoreGet = questionResponse.answerCorrectGet;
            }

            @Override
            public void onFailure(@NotNull String message) {
                listFailEvent.setValue(message);
            }

            @Override
            public void onError() {
                // Transport errors reuse the failure event with a fixed network-error message, so
                // observers handle a single string channel.
                listFailEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void onAnswerSuccess(){
        // For example, a starting score of 10 with 5 per correct answer gives 15 after the first
        // call.
        mScore += mScoreGet;
        scoreField.set("当前积分: " + mScore);
    }

    /**
     * Sets scoreField to "0" before the request and replaces it with the server score on success;
     * a failure leaves it at "0".
     */
    public void questionResult(int num) {
        XLog.d("correctNum:" + num);
        scoreField.set("0");
        mModel.questionResult(num, new MvpCallback<QuestionResultResponse>() {
            @Override
            public void onSuccess(QuestionResultResponse response) {
                resultEvent.setValue(response);
                scoreField.set("" + response.score);
            }

            @Override
            public void onFailure(@NotNull String message) {
                resultFailEvent.setValue(message);
            }

            @Override
            public void onError() {
                resultFailEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same events and score handling as questionResult, but keyed by creedId and without resetting
     * scoreField first.
     */
    public void questionSuccess(String creedId) {
        mModel.questionSuccess(creedId, new MvpCallback<QuestionResultResponse>() {
            @Override
            public void onSuccess(QuestionResultResponse response) {
                resultEvent.setValue(response);
                scoreField.set("" + response.score);
            }

            @Override
            public void onFailure(@NotNull String message) {
                resultFailEvent.setValue(message);
            }

            @Override
            public void onError() {
                resultFailEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Hands cancellation of the model's requests to HttpModel when this view model's scope
        // ends.
        mModel.cancel();
    }
}
