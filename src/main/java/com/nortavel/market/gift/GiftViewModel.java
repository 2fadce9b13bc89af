/*
 * Connects the gift-store screens to network requests made through one HttpModel. Each public
 * method starts one request, and its callback writes to a pair of events: a result event on
 * success, or a fail event on error. The fail event carries fixed text when onError fires, or the
 * server's message when onFailure fires. Observers pick the pairs they need, and each request
 * writes only to its own pair. The model is created in the constructor, and onCleared calls cancel
 * on it when the ViewModel is discarded.
 */
package com.nortavel.market.gift;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.bean.HttpRecordDetail;
import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.GiftGoodDetailResponse;
import com.nortavel.market.http.response.GiftResponse;
import com.nortavel.market.http.response.GoodsRecordResponse;
import com.nortavel.market.http.response.OrderRecordDetailResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GiftViewModel extends AndroidViewModel {

    /**
     * Result and fail events for the gift list; other requests never write to this pair, so a
     * gift-list observer is not triggered by detail, record or exchange calls.
     */
    public SingleLiveEvent<GiftResponse> successEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<GiftGoodDetailResponse.GoodsBean> detailResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> detailFailEevnt = new SingleLiveEvent<>();

    public SingleLiveEvent<List<GoodsRecordResponse.RecordsBean>> recordResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> recordFailEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<HttpRecordDetail> exchangeResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> exchangeFailEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<HttpRecordDetail> recordDetailResultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> recordDetailFailEvent = new SingleLiveEvent<>();

    /**
     * One HttpModel serves all five requests for the life of this ViewModel; onCleared calls
     * cancel on it.
     */
    private HttpModel mModel;

    public GiftViewModel(@NonNull Application application) {
        super(application);
        mModel = new HttpModel();
    }

    public void getGiftGoods() {
        mModel.getGiftGoods(new MvpCallback<GiftResponse>() {
            @Override
            public void onSuccess(GiftResponse baseResponse) {
                successEvent.setValue(baseResponse);
            }

            @Override
            public void onError() {
                // onError carries no message, so a fixed network-error text is sent; onFailure
                // below forwards the server-supplied text instead.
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


    public void getGiftDetail(String id) {
        mModel.getGoodsDetail(id, new MvpCallback<GiftGoodDetailResponse.GoodsBean>() {
            @Override
            public void onSuccess(GiftGoodDetailResponse.GoodsBean baseResponse) {
                detailResultEvent.setValue(baseResponse);
            }

            @Override
            public void onError() {
                detailFailEevnt.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String msg) {
                detailFailEevnt.setValue(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getExchangeRecord() {
        mModel.goodsRecord(new MvpCallback<GoodsRecordResponse>() {
            @Override
            public void onSuccess(GoodsRecordResponse baseResponse) {
                // Only the records list is forwarded and the wrapper is dropped, so if records is
                // null the observers receive null rather than an empty list.
                recordResultEvent.setValue(baseResponse.records);
            }

            @Override
            public void onError() {
                recordFailEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String msg) {
                recordFailEvent.setValue(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The result has the same HttpRecordDetail type as getRecordDetail, but goes to the separate
     * exchange pair, so a screen can tell a finished exchange apart from a detail lookup.
     */
    public void handleExchange(String id) {
        mModel.exchangeGoods(id, new MvpCallback<HttpRecordDetail>() {
            @Override
            public void onSuccess(HttpRecordDetail baseResponse) {
                exchangeResultEvent.setValue(baseResponse);
            }

            @Override
            public void onError() {
                exchangeFailEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String msg) {
                exchangeFailEvent.setValue(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Takes an int id, while getGiftDetail and handleExchange take String ids, matching the
     * HttpModel methods they call.
     */
    public void getRecordDetail(int id) {
        mModel.goodsRecordDetail(id, new MvpCallback<OrderRecordDetailResponse>() {
            @Override
            public void onSuccess(OrderRecordDetailResponse baseResponse) {
                // Unwraps the response and passes on only its record field.
                recordDetailResultEvent.setValue(baseResponse.record);
            }

            @Override
            public void onError() {
                recordDetailFailEvent.setValue("网络连接异常，请检测网络");
            }

            @Override
            public void onFailure(@NotNull String msg) {
                recordDetailFailEvent.setValue(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * This method will be called when this ViewModel is no longer used and will be destroyed.
     * <p>
     * It is useful when ViewModel observes some data and you need to clear this subscription to
     * prevent a leak of this ViewModel.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // Calls cancel after super.onCleared when the ViewModel is discarded.
        mModel.cancel();
    }

}
