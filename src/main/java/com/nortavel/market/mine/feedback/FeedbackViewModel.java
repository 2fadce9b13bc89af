/*
 * Sends feedback text through the HTTP model. The callback's result is turned into one of two
 * events that the activity observes: the server's success string or the error message.
 */
package com.nortavel.market.mine.feedback;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.SimpleMvpCallback;

import org.jetbrains.annotations.NotNull;

public class FeedbackViewModel extends AndroidViewModel {
    //处理反馈监听
    public SingleLiveEvent<String> resultEvent = new SingleLiveEvent<>();
    /**
     * Carries failure messages; the activity shows each one as a toast.
     */
    public SingleLiveEvent<String> faileEvent = new SingleLiveEvent<>();
    private HttpModel mModel = new HttpModel();
    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void feedback(String text){
        mModel.feedback(text, new SimpleMvpCallback<String>() {
            @Override
            public void onSuccess(String s) {
                resultEvent.setValue(s);
            }

            // Failures reported to onError arrive as text and are passed on unchanged.
            @Override
            public void onError(@NotNull String errorMsg) {
                faileEvent.setValue(errorMsg);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
