/*
 * Sends the app's backend requests through an ApiService proxy built once in the constructor, and
 * reports each outcome to the callback the caller passes in. Every public method builds its own
 * chain and subscribes to it at once, so results come back only through that callback. Each
 * subscription goes to BaseModel.addDisposable from onSubscribe, which lets the inherited cancel()
 * stop every pending request of this instance. Several methods read the static
 * MyApplication.mToken when they run, either as an argument or as a request field. Only some
 * methods forward onComplete to the callback; the others leave it empty.
 */
package com.nortavel.market.http.model;

import com.nortavel.market.MyApplication;
import com.nortavel.market.http.RetrofitClient;
import com.nortavel.market.http.api.ApiService;
import com.nortavel.market.http.bean.HttpClassify;
import com.nortavel.market.http.bean.HttpRecordDetail;
import com.nortavel.market.http.request.ExchangeGoodsRequest;
import com.nortavel.market.http.request.FeedbackRequest;
import com.nortavel.market.http.request.QuestionResultRequest;
import com.nortavel.market.http.request.QuestionSuccessRequest;
import com.nortavel.market.http.response.AccountResponse;
import com.nortavel.market.http.response.AppVersionResponse;
import com.nortavel.market.http.response.CreedDetailResponse;
import com.nortavel.market.http.response.CreedListResponse;
import com.nortavel.market.http.response.GiftGoodDetailResponse;
import com.nortavel.market.http.response.GiftResponse;
import com.nortavel.market.http.response.GoodsRecordResponse;
import com.nortavel.market.http.response.HomeData;
import com.nortavel.market.http.response.MessageListResponse;
import com.nortavel.market.http.response.OrderRecordDetailResponse;
import com.nortavel.market.http.response.QuestionListResponse;
import com.nortavel.market.http.response.QuestionResultResponse;
import com.nortavel.market.http.response.SearchResponse;
import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.mvp.SimpleMvpCallback;
import com.elledor.baselib.net.ApiException;
import com.elledor.baselib.net.ApiResponseFunc;
import com.elledor.baselib.net.HttpResponse;
import com.elledor.baselib.rx.SchedulerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Every request follows one shape: unwrap the envelope with ApiResponseFunc, take its data as the
 * expected type, switch threads with ioToMain, then report through the callback. An ApiException
 * goes to onFailure with its message; any other Throwable, including a failed cast, goes to
 * onError().
 */
public class HttpModel extends BaseModel<ApiService> {

    /**
     * Each instance gets its own proxy from the object RetrofitClient.getInstance() returns; every
     * request method below calls through mApi, so it has to be set here before any of them runs.
     */
    public HttpModel() {
        this.mApi = RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * 首页数据
     *
     * @param cityId
     * @param callback
     */
    public void getHomeData(String cityId, MvpCallback<HomeData> callback) {
        // If the envelope data is null, this map lambda returns null, which RxJava 2 map rejects
        // with a NullPointerException, so the callback gets onError() instead of onSuccess(null).
        // The same holds for every data step in this class.
        mApi.homeData(cityId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<HomeData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering as soon as the chain is subscribed, before any response,
                        // lets cancel() dispose a request still waiting for its reply; the
                        // composite keeps it until the next cancel().
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HomeData homeData) {
                        callback.onSuccess(homeData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            // onError() takes no argument, so the caller cannot tell a lost
                            // connection from a response that failed to map; any detail from e is
                            // dropped here.
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // RxJava never calls onComplete after onError, so the callback gets
                        // onComplete only after a successful reply; anything a caller finishes
                        // there must also be finished in onFailure and onError.
                        callback.onComplete();
                    }
                });
    }

    /**
     * 分类
     *
     * @param callback
     */
    public void getClassify(MvpCallback<List<HttpClassify>> callback) {
        // Only the raw List type is checked here; elements of another type fail later, where an
        // element is read as HttpClassify.
        mApi.classify()
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<List<HttpClassify>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<HttpClassify> httpClassifies) {
                        // An empty list from the server still arrives here as a normal success.
                        callback.onSuccess(httpClassifies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Forwarded as in getHomeData.
                        callback.onComplete();
                    }
                });
    }

    /**
     * 礼品
     *
     * @param callback
     */
    public void getGiftGoods(MvpCallback<GiftResponse> callback) {
        // MyApplication.mToken is read as this line runs, so a token set after the call never
        // reaches this request; a null token is passed to gift unchanged.
        mApi.gift(MyApplication.mToken)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<GiftResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(GiftResponse giftResponse) {
                        callback.onSuccess(giftResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
    }

    /**
     * 礼品详情
     *
     * @param goodsId  goodsId
     * @param callback
     */
    public void getGoodsDetail(String goodsId, MvpCallback<GiftGoodDetailResponse.GoodsBean> callback) {
        // The data step reads a nested field: a null data throws NullPointerException on the
        // dereference, and a null goods is a null map result that RxJava rejects; both reach the
        // callback as onError(), not onFailure.
        mApi.giftGoodDetail(goodsId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data.goods)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<GiftGoodDetailResponse.GoodsBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(GiftGoodDetailResponse.GoodsBean goodsBean) {
                        // Only the goods part reaches the callback; other fields of
                        // GiftGoodDetailResponse are dropped in the data step, and this request
                        // sends no token.
                        callback.onSuccess(goodsBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
    }

    /**
     * 商品兑换
     *
     * @param goodsId  商品id
     * @param callback
     */
    public void exchangeGoods(String goodsId, MvpCallback<HttpRecordDetail> callback) {
        ExchangeGoodsRequest request = new ExchangeGoodsRequest();
        // Only goodsId is filled; unlike questionSuccess and questionResult, nothing here puts a
        // token into the request object.
        request.goodsId = goodsId;
        // Every call sends a new exchange request; two quick calls make two requests, each with
        // its own subscription in the composite, and nothing checks whether an earlier one is
        // still pending.
        mApi.exchangeGoods(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<HttpRecordDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpRecordDetail recordDetail) {
                        callback.onSuccess(recordDetail);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    // Left empty, so after an exchange the callback learns of success only through
                    // onSuccess and never gets onComplete.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 信条详情
     *
     * @param creedId  信条id
     * @param callback
     */
    public void getCreedDetail(String creedId, MvpCallback<CreedDetailResponse> callback) {
        // The token goes first and creedId second; creedId is sent as the String it arrives as,
        // while getQuestionList parses the same kind of id to an int first.
        mApi.creedDetail(MyApplication.mToken, creedId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<CreedDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CreedDetailResponse creedDetailResponse) {
                        callback.onSuccess(creedDetailResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Forwarded here and in getQuestionList, but not in questionSuccess.
                        callback.onComplete();
                    }
                });
    }

    /**
     * 学习信条成功
     *
     * @param creedId  信条id
     * @param callback
     */
    public void questionSuccess(String creedId, MvpCallback<QuestionResultResponse> callback) {
        QuestionSuccessRequest request = new QuestionSuccessRequest();
        // Here the token travels inside the request object rather than as a separate argument as
        // in getCreedDetail; it is copied when this line runs.
        request.token = MyApplication.mToken;
        request.creedId = creedId;
        mApi.questionSuccess(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<QuestionResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(QuestionResultResponse questionResultResponse) {
                        // questionResult delivers the same QuestionResultResponse type, so one
                        // callback class can serve both submissions.
                        callback.onSuccess(questionResultResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    // Left empty, as in questionResult.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 兑换记录
     *
     * @param callback
     */
    public void goodsRecord(MvpCallback<GoodsRecordResponse> callback) {
        // The token is the only argument; the whole GoodsRecordResponse goes to the callback
        // without further unwrapping.
        mApi.goodsRecord(MyApplication.mToken)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<GoodsRecordResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(GoodsRecordResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 兑换详情
     *
     * @param recordId
     * @param callback
     */
    public void goodsRecordDetail(int recordId, MvpCallback<OrderRecordDetailResponse> callback) {
        // recordId is passed as an int next to the current token.
        mApi.goodsRecordDetail(MyApplication.mToken, recordId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<OrderRecordDetailResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(OrderRecordDetailResponse response) {
                        // recordId is an int here, while goodsId and creedId elsewhere in this
                        // class are Strings, so a caller holding a String id has to convert it
                        // first.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    // Empty like goodsRecord's, so neither record request reports onComplete.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 信条列表
     *
     * @param categoryId
     * @param cityId
     * @param callback
     */
    public void creedList(String categoryId, String cityId, MvpCallback<CreedListResponse> callback) {
        // categoryId and cityId pass through unchanged; no default is applied here for null or
        // empty values.
        mApi.creedList(categoryId, cityId)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<CreedListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(CreedListResponse response) {
                        // The response is delivered whole; no filtering by categoryId or cityId
                        // happens on this side.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 搜索
     *
     * @param q        搜索关键字
     * @param callback
     */
    public void search(String q, MvpCallback<SearchResponse> callback) {
        // q is sent unchanged; nothing here trims it or rejects an empty or null keyword, so an
        // empty query still makes a request, and results are delivered without any local
        // filtering.
        mApi.search(q)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<SearchResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(SearchResponse searchResponse) {
                        callback.onSuccess(searchResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    // No onComplete here, unlike getHomeData.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 消息
     *
     * @param callback
     */
    public void messageList(MvpCallback<MessageListResponse> callback) {
        // Takes neither a parameter nor the token, unlike getAccount and goodsRecord.
        mApi.messageList()
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<MessageListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(MessageListResponse response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 版本信息
     *
     * @param callback
     */
    public void appVersion(MvpCallback<AppVersionResponse> callback) {
        // Sent without the token, like messageList.
        mApi.version()
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<AppVersionResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AppVersionResponse response) {
                        // No version comparison happens here; the caller decides what the returned
                        // version means.
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                });
    }

    /**
     * 反馈意见
     *
     * @param content  反馈内容
     * @param callback
     */
    public void feedback(String content, SimpleMvpCallback<String> callback) {
        FeedbackRequest request = new FeedbackRequest();
        request.content = content;
        // No data step follows: the subscriber takes the raw envelope type, so a null data never
        // fails this chain, and the envelope is not read on success.
        mApi.feedback(request).map(new ApiResponseFunc<>())
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // onSuccess always receives the same fixed text, whatever message the
                        // envelope carries.
                        callback.onSuccess("反馈成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both branches go to the SimpleMvpCallback's onError(String): an
                        // ApiException passes its own message, anything else a fixed text, so
                        // there is no onFailure path here.
                        if (e instanceof ApiException) {
                            callback.onError(e.getMessage());
                        } else {
                            callback.onError("请检查网络连接");
                        }
                    }

                    // No completion signal reaches the callback from this method.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取题目
     *
     * @param creedId
     * @param callback
     */
    public void getQuestionList(String creedId, MvpCallback<QuestionListResponse> callback) {
        // Integer.valueOf throws NumberFormatException before any request is made when creedId is
        // null or not a decimal integer, e.g. "10" gives 10 but "ten" throws; no callback is
        // called then.
        int id = Integer.valueOf(creedId);
        // Data is not taken out inside the chain here, so a null data reaches onSuccess as null
        // rather than ending in onError().
        mApi.questionList(MyApplication.mToken, id)
                .map(new ApiResponseFunc<>())
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<HttpResponse<QuestionListResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Reached only when the id parsed, so a NumberFormatException above leaves
                        // nothing in the composite and sends nothing.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse<QuestionListResponse> questionListResponse) {
                        callback.onSuccess(questionListResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Forwarded after onSuccess, as in getHomeData.
                        callback.onComplete();
                    }
                });
    }

    /**
     * 提交结果
     *
     * @param correctNum
     * @param callback
     */
    public void questionResult(int correctNum, MvpCallback<QuestionResultResponse> callback) {
        QuestionResultRequest request = new QuestionResultRequest();
        request.token = MyApplication.mToken;
        // correctNum is copied as given; no range check happens here, so zero or a negative count
        // is sent unchanged.
        request.correct_num = correctNum;
        mApi.questionResult(request)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<QuestionResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(QuestionResultResponse questionResultResponse) {
                        callback.onSuccess(questionResultResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取账户
     *
     * @param callback
     */
    public void getAccount(MvpCallback<AccountResponse> callback) {
        // Reads the token at call time like the other token requests; it is the only argument.
        mApi.account(MyApplication.mToken)
                .map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<AccountResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(AccountResponse accountResponse) {
                        callback.onSuccess(accountResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Forwarded, so callers see onComplete after onSuccess, as with
                        // getHomeData, getCreedDetail and appVersion.
                        callback.onComplete();
                    }
                });
    }
}
