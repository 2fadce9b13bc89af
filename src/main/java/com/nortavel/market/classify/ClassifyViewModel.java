/*
 * Fetches the category list through HttpModel and reports the outcome through two one-shot events:
 * successEvent carries the list and failEvent carries a message. ClassifyTabFragment observes
 * both, and the model is cancelled when the view model is cleared.
 */
package com.nortavel.market.classify;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.bean.HttpClassify;
import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClassifyViewModel extends AndroidViewModel {
    public SingleLiveEvent<List<HttpClassify>> successEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();

    private HttpModel mModel;

    public ClassifyViewModel(@NonNull Application application) {
        super(application);

        mModel = new HttpModel();
    }

    public void getClassify() {
        // onError posts a fixed network-error text, while onFailure forwards the message the model
        // supplies. onComplete adds nothing after either.
        mModel.getClassify(new MvpCallback<List<HttpClassify>>() {
            @Override
            public void onSuccess(List<HttpClassify> data) {
                successEvent.setValue(data);
            }

            @Override
            public void onError() {
                failEvent.setValue("网络连接异常，请检测网络");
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
        // onCleared runs once, when the owning screen is gone for good, so this is the last call
        // made on mModel.
        mModel.cancel();
    }
}
