/*
 * Fetches one item's detail by id through HttpModel and reports through one-shot events:
 * resultEvent carries the response and failEvent a message. CreedDetailFragment observes both, and
 * the model is cancelled when the view model is cleared.
 */
package com.nortavel.market.classify;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.CreedDetailResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import org.jetbrains.annotations.NotNull;

public class CreedDetailViewModel extends AndroidViewModel {
    public SingleLiveEvent<CreedDetailResponse> resultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();
    private HttpModel mModel;

    public CreedDetailViewModel(@NonNull Application application) {
        super(application);

        mModel = new HttpModel();
    }

    public void getCreedDetail(String creedId) {
        // A success passes the response object straight through. onError posts a fixed connection
        // text, and onFailure forwards the model's own message.
        mModel.getCreedDetail(creedId, new MvpCallback<CreedDetailResponse>() {
            @Override
            public void onSuccess(CreedDetailResponse data) {
                resultEvent.setValue(data);
            }

            @Override
            public void onError() {
                failEvent.setValue("请检查网络连接");
            }

            @Override
            public void onFailure(@NotNull String message) {
                failEvent.setValue(message);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs once, when the owning screen is gone for good, making this the last call on mModel.
        mModel.cancel();
    }
}
