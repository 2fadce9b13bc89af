/*
 * Sends sign-up and verification-code requests through a UserModel and reports each outcome on
 * public events that RegisterFragment observes. A code request shows a toast and then sets
 * codeEvent to null on success or to the error message on failure. Registration sets
 * registerSuccessEvent with the response, or registerFailEvent with a message. The model's pending
 * work is cancelled when the view model is cleared.
 */
package com.nortavel.market.login;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.miroto.xlog.XLog;
import com.nortavel.market.http.model.UserModel;
import com.nortavel.market.http.response.RegisterResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.mvp.SimpleMvpCallback;
import com.elledor.baselib.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

public class RegisterViewModel extends AndroidViewModel {
    /**
     * Null means the code was sent; a non-null value is the error text.
     */
    public SingleLiveEvent<String> codeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<RegisterResponse> registerSuccessEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> registerFailEvent = new SingleLiveEvent<>();

    private UserModel mModel;

    public RegisterViewModel(@NonNull Application application) {
        super(application);
        mModel = new UserModel();
    }

    /**
     * Both failure paths end in registerFailEvent: onFailure passes the message it receives, and
     * onError passes a fixed failure text. onComplete does nothing, so the fragment's dialog is
     * closed only by the success or fail events.
     */
    public void doRegister(String phoneNum, String password, String verifyCode) {
        XLog.d("phone;%s,code:%s", phoneNum, verifyCode);
        mModel.doRegister(phoneNum, password, verifyCode,
                new MvpCallback<RegisterResponse>() {
                    @Override
                    public void onSuccess(RegisterResponse response) {
                        registerSuccessEvent.setValue(response);
                    }

                    @Override
                    public void onError() {
                        registerFailEvent.setValue("注册失败");
                    }

                    @Override
                    public void onFailure(@NotNull String message) {
                        registerFailEvent.setValue(message);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the toast here in both outcomes, so the fragment need not show it again.
     */
    public void getVerifyCode(String phoneNum) {
        XLog.d("phone:" + phoneNum);
        mModel.getRegisterVerifyCode(phoneNum, new SimpleMvpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                XLog.d("获取验证码成功");
                ToastUtil.showToast(getApplication(), message);
                codeEvent.setValue(null);
            }

            @Override
            public void onError(@NotNull String message) {
                XLog.e("获取验证码失败：" + message);
                ToastUtil.showToast(getApplication(), message);
                codeEvent.setValue(message);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels the model's work so no callback sets an event after the screen's view model is
        // gone.
        mModel.cancel();
    }
}
