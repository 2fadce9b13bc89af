/*
 * Sends password-reset requests through a UserModel and reports the results on events observed by
 * ResetPasswordFragment. Requesting a code sets codeEvent to null on success or to the error text
 * on failure; only a success shows a toast here. A reset sets resultEvent with the server
 * response, or failEvent with either the received message or a fixed network-check message. The
 * model's work is cancelled in onCleared.
 */
package com.nortavel.market.login;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.miroto.xlog.XLog;
import com.nortavel.market.http.model.UserModel;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.mvp.SimpleMvpCallback;
import com.elledor.baselib.utils.ToastUtil;

import org.jetbrains.annotations.NotNull;

public class ResetPWViewModel extends AndroidViewModel {
    public SingleLiveEvent<String> codeEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> resultEvent = new SingleLiveEvent<>();
    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();
    private UserModel mModel;

    public String keyStr;

    public ResetPWViewModel(@NonNull Application application) {
        super(application);

        mModel = new UserModel();
    }

    /**
     * On error no toast is shown here; the fragment's codeEvent observer shows the message and
     * re-enables the button.
     */
    public void getVerifyCode(String phoneNum) {
        mModel.getResetPWVerifyCode(phoneNum, new SimpleMvpCallback<String>() {
            @Override
            public void onSuccess(String message) {
                ToastUtil.showToast(getApplication(), message);
                codeEvent.setValue(null);
            }

            @Override
            public void onError(@NotNull String message) {
                XLog.e("获取验证码失败：" + message);
                codeEvent.setValue(message);
            }
        });
    }

    /**
     * Parameter order is phone, code, password, which differs from doRegister in
     * RegisterViewModel.
     */
    public void resetPassword(String phone, String code, String password) {
        mModel.resetPassword(phone, code, password, new MvpCallback<String>() {
            @Override
            public void onFailure(@NotNull String message) {
                failEvent.setValue(message);
            }

            @Override
            public void onError() {
                // Failures without a message get a fixed text asking the user to check the network
                // connection.
                failEvent.setValue("请检查网络连接");
            }

            @Override
            public void onSuccess(String response) {
                XLog.d(response);
                // The response text becomes the body of the fragment's confirmation dialog.
                resultEvent.setValue(response);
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
