/*
 * Sends login, registration, verification-code and password-reset requests through its own
 * ApiService proxy and reports to the caller's callback. Each method fills a request object from
 * its arguments, subscribes at once and registers the subscription so the inherited cancel() can
 * stop it. Methods taking an MvpCallback split ApiException failures from other errors; the two
 * verification-code methods take a SimpleMvpCallback and send every error to its onError with the
 * throwable's message. Unlike HttpModel, no method here sends the stored token.
 */
package com.nortavel.market.http.model;

import com.nortavel.market.http.RetrofitClient;
import com.nortavel.market.http.api.ApiService;
import com.nortavel.market.http.bean.UserInfo;
import com.nortavel.market.http.request.LoginRequest;
import com.nortavel.market.http.request.RegisterRequest;
import com.nortavel.market.http.request.ResetPwdRequest;
import com.nortavel.market.http.request.VerifyCodeRequest;
import com.nortavel.market.http.response.RegisterResponse;
import com.nortavel.market.http.response.UserResponse;
import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.mvp.SimpleMvpCallback;
import com.elledor.baselib.net.ApiException;
import com.elledor.baselib.net.ApiResponseFunc;
import com.elledor.baselib.net.HttpResponse;
import com.elledor.baselib.rx.SchedulerUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserModel extends BaseModel<ApiService> {

    /**
     * Builds a proxy separate from HttpModel's, with its own composite, so cancelling one model
     * leaves the other's requests running.
     */
    public UserModel() {
        this.mApi = RetrofitClient.getInstance().create(ApiService.class);
    }

    /**
     * 登录
     *
     * @param userName 账号
     * @param password 密码
     * @param callback
     */
    public void login(String userName, String password, MvpCallback<UserInfo> callback) {
        LoginRequest request = new LoginRequest();
        // username and password are copied unchanged; an empty or null value is still sent.
        request.username = userName;
        request.password = password;
        mApi.login(request).map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<UserResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(UserResponse userResponse) {
                        // The data step stops at the envelope's data, so a null user inside a
                        // non-null UserResponse reaches onSuccess as null rather than ending in
                        // onError().
                        callback.onSuccess(userResponse.user);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed for every error, ApiException included,
                        // before the callback branch is chosen.
                        e.printStackTrace();
                        if (e instanceof ApiException) {
                            callback.onFailure(e.getMessage());
                        } else {
                            callback.onError();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Reached only after onSuccess; errors end at onFailure or onError without
                        // it.
                        callback.onComplete();
                    }
                });
    }

    /**
     * 注册-获取验证码
     *
     * @param phoneNumber
     * @param callback
     */
    public void getRegisterVerifyCode(String phoneNumber, SimpleMvpCallback<String> callback) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        // The phone number is the only field set, copied with no format check.
        request.mobile = phoneNumber;
        mApi.getRegisterVerifyCode(request).map(new ApiResponseFunc<>())
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // Success hands over the envelope's message text rather than any data,
                        // since this chain has no data step.
                        callback.onSuccess(httpResponse.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every throwable lands here with its getMessage(), which is null for a
                        // throwable created without a message; ApiException gets no separate path.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 注册
     *
     * @param phoneNumber
     * @param password
     * @param code
     * @param callback
     */
    public void doRegister(String phoneNumber, String password, String code, MvpCallback<RegisterResponse> callback) {
        RegisterRequest request = new RegisterRequest();
        request.mobile = phoneNumber;
        request.password = password;
        // mobile, password and vercode are copied unchanged, with no format or empty check here.
        request.vercode = code;
        mApi.register(request).map(new ApiResponseFunc<>())
                .map(response -> response.data)
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<RegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(RegisterResponse response) {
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
                        // Forwarded, so doRegister callers get onComplete after onSuccess.
                        callback.onComplete();
                    }
                });
    }

    /**
     * 重置密码-获取验证码
     *
     * @param phoneNumber
     * @param callback
     */
    public void getResetPWVerifyCode(String phoneNumber, SimpleMvpCallback<String> callback) {
        VerifyCodeRequest request = new VerifyCodeRequest();
        request.mobile = phoneNumber;
        // Same shape as getRegisterVerifyCode but a different endpoint.
        mApi.getResetPasswordVerifyCode(request).map(new ApiResponseFunc<>())
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        callback.onSuccess(httpResponse.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in getRegisterVerifyCode, the raw message goes to onError, so a null
                        // text is possible.
                        callback.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 重置密码
     *
     * @param phoneNumber
     * @param code
     * @param passwords
     * @param callback
     */
    public void resetPassword(String phoneNumber, String code, String passwords, MvpCallback<String> callback) {
        // The method takes code before the new password, the reverse of doRegister's order, yet
        // both land in the same fields; swapping the arguments at a call site would send the code
        // as the password.
        ResetPwdRequest request = new ResetPwdRequest();
        request.mobile = phoneNumber;
        request.password = passwords;
        request.vercode = code;
        mApi.resetPassword(request).map(new ApiResponseFunc<>())
                .compose(SchedulerUtil.INSTANCE.ioToMain())
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                        // onSuccess receives the envelope message.
                        callback.onSuccess(httpResponse.message);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ApiException) {
                            // Unlike the two verification-code methods, this one separates
                            // ApiException failures from other errors and forwards onComplete.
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
}
