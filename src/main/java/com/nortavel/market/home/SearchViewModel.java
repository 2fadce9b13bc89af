/*
 * Runs the search through HttpModel and turns its callback into one-shot events that the activity
 * observes: the result list on success, or a message string on error or failure. onError posts a
 * fixed network message, while onFailure forwards the server's own text.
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

public class SearchViewModel extends AndroidViewModel {

    public SingleLiveEvent<List<HttpCreed>> successEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();

    private HttpModel mModel;

    public SearchViewModel(@NonNull Application application) {
        super(application);
        mModel = new HttpModel();
    }

    public void search(String q) {
        mModel.search(q, new MvpCallback<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse data) {
                // results may be null; the activity's observer treats null the same as an empty
                // list.
                successEvent.setValue(data.results);
            }

            @Override
            public void onError() {
                failEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String errorMsg) {
                failEvent.setValue(errorMsg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels HttpModel's pending work once the view model is cleared.
        mModel.cancel();
    }
}
