/*
 * Declares the server endpoints as a Retrofit interface; each path is VERSION plus a route,
 * resolved against the base URL of the client that creates it, such as RetrofitClient. Every
 * method returns an RxJava Observable of HttpResponse, typed with the payload class where one is
 * read and left raw where only success matters. GET methods send their arguments as query
 * parameters, with the user token among them where needed, while POST methods send a single
 * request object as the body.
 */
package com.nortavel.market.http.api;

import com.nortavel.market.http.bean.HttpClassify;
import com.nortavel.market.http.bean.HttpRecordDetail;
import com.nortavel.market.http.request.ExchangeGoodsRequest;
import com.nortavel.market.http.request.FeedbackRequest;
import com.nortavel.market.http.request.LoginRequest;
import com.nortavel.market.http.request.QuestionResultRequest;
import com.nortavel.market.http.request.QuestionSuccessRequest;
import com.nortavel.market.http.request.RegisterRequest;
import com.nortavel.market.http.request.ResetPwdRequest;
import com.nortavel.market.http.request.VerifyCodeRequest;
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
import com.nortavel.market.http.response.RegisterResponse;
import com.nortavel.market.http.response.SearchResponse;
import com.nortavel.market.http.response.UserResponse;
import com.elledor.baselib.net.HttpResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    ////////////////////////首页////////////////////////

    @GET(ApiConfig.VERSION + "/site/app-version")
    Observable<HttpResponse<AppVersionResponse>> version();

    /**
     * Takes no token or other parameter; the payload comes back as MessageListResponse.
     */
    @GET(ApiConfig.VERSION + "/site/messages")
    Observable<HttpResponse<MessageListResponse>> messageList();


    ////////////////////////登录注册////////////////////////

    /**
     * 注册
     */
    @POST(ApiConfig.VERSION + "/register")
    Observable<HttpResponse<RegisterResponse>> register(@Body RegisterRequest request);


    /**
     * 获取注册短信验证码
     */
    @POST(ApiConfig.VERSION + "/register/vercode")
    Observable<HttpResponse> getRegisterVerifyCode(@Body VerifyCodeRequest request);


    /**
     * 重置密码
     */
    @POST(ApiConfig.VERSION + "/reset-password")
    Observable<HttpResponse> resetPassword(@Body ResetPwdRequest request);


    /**
     * 获取重置密码短信验证码
     */
    @POST(ApiConfig.VERSION + "/reset-password/vercode")
    Observable<HttpResponse> getResetPasswordVerifyCode(@Body VerifyCodeRequest request);


    /**
     * 登录
     */
    @POST(ApiConfig.VERSION + "/login")
    Observable<HttpResponse<UserResponse>> login(@Body LoginRequest request);


    ////////////////////////道场////////////////////////

    @GET(ApiConfig.VERSION + "/creed/index")
    Observable<HttpResponse<HomeData>> homeData(@Query("city_id") String city_id);


    /**
     * Here the payload is a bare list of categories rather than a wrapper response class, and each
     * HttpClassify carries its own child entries.
     */
    @GET(ApiConfig.VERSION + "/creed/cate-list")
    Observable<HttpResponse<List<HttpClassify>>> classify();


    @GET(ApiConfig.VERSION + "/creed/list")
    Observable<HttpResponse<CreedListResponse>> creedList(@Query("cate_id") String cate_id,
                                                          @Query("city_id") String city_id);


    /**
     * q is sent as given; SearchViewModel publishes the results list of the returned
     * SearchResponse.
     */
    @GET(ApiConfig.VERSION + "/creed/search")
    Observable<HttpResponse<SearchResponse>> search(@Query("q") String q);


    /**
     * The token travels in the query string alongside creed_id, both as strings.
     */
    @GET(ApiConfig.VERSION + "/creed/detail")
    Observable<HttpResponse<CreedDetailResponse>> creedDetail(@Query("token") String token,
                                                              @Query("creed_id") String creed_id);


    ////////////////////////答题////////////////////////

    @GET(ApiConfig.VERSION + "/question")
    Observable<HttpResponse<QuestionListResponse>> questionList(@Query("token") String token,
                                                                @Query("creed_id") int creed_id);


    /**
     * Shares QuestionResultResponse with questionSuccess below; the two differ in path and request
     * body type.
     */
    @POST(ApiConfig.VERSION + "/question/result-callback")
    Observable<HttpResponse<QuestionResultResponse>> questionResult(@Body QuestionResultRequest request);


    @POST(ApiConfig.VERSION + "/question/success")
    Observable<HttpResponse<QuestionResultResponse>> questionSuccess(@Body QuestionSuccessRequest request);


    ////////////////////////累德////////////////////////

    @GET(ApiConfig.VERSION + "/user/score-record")
    Observable<HttpResponse<AccountResponse>> account(@Query("token") String token);


    ////////////////////////兑换////////////////////////

    @POST(ApiConfig.VERSION + "/user/exchange-goods")
    Observable<HttpResponse<HttpRecordDetail>> exchangeGoods(@Body ExchangeGoodsRequest request);

    /**
     * The gift listing needs the user token, unlike the goods detail below.
     */
    @GET(ApiConfig.VERSION + "/goods/index")
    Observable<HttpResponse<GiftResponse>> gift(@Query("token") String token);


    /**
     * Goods detail is fetched by goods_id alone, with no token.
     */
    @GET(ApiConfig.VERSION + "/goods/detail")
    Observable<HttpResponse<GiftGoodDetailResponse>> giftGoodDetail(@Query("goods_id") String goods_id);


    /**
     * Exchange history for the user identified by token.
     */
    @GET(ApiConfig.VERSION + "/user/goods-record")
    Observable<HttpResponse<GoodsRecordResponse>> goodsRecord(@Query("token") String token);


    /**
     * rec_id is an int here, while HttpRecordDetail holds it as the String recordId, so callers
     * must convert it before calling.
     */
    @GET(ApiConfig.VERSION + "/user/goods-record-detail")
    Observable<HttpResponse<OrderRecordDetailResponse>> goodsRecordDetail(@Query("token") String token,
                                                                          @Query("rec_id") int rec_id);


    /////////////////////////反馈页面///////////////////////////


    @POST(ApiConfig.VERSION + "/user/feedback")
    Observable<HttpResponse> feedback(@Body FeedbackRequest request);
}
