/*
 * Loads the home page data for a city through HttpModel and reports it through two one-shot events
 * that HomeTabFragment observes. A network error posts a fixed connection message to failEvent,
 * and a server failure posts the server's message there. A success posts the HomeData unchanged to
 * successEvent.
 */
package com.nortavel.market.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.HomeData;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import org.jetbrains.annotations.NotNull;

public class HomeViewModel extends AndroidViewModel {
    // 请求成功
    public SingleLiveEvent<HomeData> successEvent = new SingleLiveEvent<>();
    // 失败事件
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();

    private HttpModel mModel;

    public HomeViewModel(@NonNull Application application) {
        super(application);
        mModel = new HttpModel();
    }

    /**
     * Each call starts a new request for the given city id; the fragment passes its current
     * mCityId on every refresh.
     */
    public void getHomeData(String cityId) {
        mModel.getHomeData(cityId, new MvpCallback<HomeData>() {
            @Override
            public void onError() {
                failEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String message) {
                failEvent.setValue(message);
            }

            @Override
            public void onSuccess(HomeData data) {
                successEvent.setValue(data);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels outstanding HttpModel work. HomeTabFragment also calls this directly from its
        // own onDestroy.
        mModel.cancel();
    }
}
