/*
 * Fetches the plan list for one category and city through HttpModel and reports the outcome
 * through two one-shot events that HomeClassifyListActivity observes. A network error and a server
 * failure both land on failEvent: the first carries a fixed message and the second the server's
 * text. A success posts only the creeds list from the response.
 */
package com.nortavel.market.home;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.bean.HttpCreed;
import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.CreedListResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeClassifyViewModel extends AndroidViewModel {
    // 获取分类计划列表成功
    public SingleLiveEvent<List<HttpCreed>> successEvent = new SingleLiveEvent<>();
    // 失败事件
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();

    private HttpModel mModel;

    public HomeClassifyViewModel(@NonNull Application application) {
        super(application);
        mModel = new HttpModel();
    }

    /**
     * Each call starts a fresh request with the given ids; either may be null if the caller's
     * intent lacked it.
     */
    public void getCateList(String cateId, String cityId) {
        mModel.creedList(cateId, cityId, new MvpCallback<CreedListResponse>() {
            @Override
            public void onError() {
                // A fixed message telling the user the network connection failed and asking them
                // to check it.
                failEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String msg) {
                failEvent.setValue(msg);
            }

            @Override
            public void onSuccess(CreedListResponse response) {
                successEvent.setValue(response.creeds);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels pending HttpModel work when the owner goes away.
        mModel.cancel();
    }
}
