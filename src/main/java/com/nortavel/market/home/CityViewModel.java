/*
 * Runs a keyword search through HttpModel and reports the outcome through two events: the result
 * list on success, or a message otherwise. A network error yields a fixed message, while a failure
 * passes on the message it was given. Any request still running is cancelled when the view model
 * is cleared.
 */
package com.nortavel.market.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.bean.HttpCreed;
import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.SearchResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CityViewModel extends AndroidViewModel {

    public SingleLiveEvent<List<HttpCreed>> successEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();
    private HttpModel mModel;


    public CityViewModel(@NonNull Application application) {
        super(application);
        mModel = new HttpModel();
    }

    public void search(String key) {
        mModel.search(key, new MvpCallback<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse response) {
                // Only response.results is published; the rest of the response is not passed on.
                successEvent.setValue(response.results);
            }

            @Override
            public void onError() {
                failEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String msg) {
                failEvent.setValue(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }



    @Override
    protected void onCleared() {
        super.onCleared();
        mModel.cancel();
    }
}
