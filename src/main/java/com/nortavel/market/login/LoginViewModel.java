/*
 * Runs the login request for LoginActivity and reports the outcome through two event fields:
 * loginSuccessEvent carries no value, and loginFailEvent carries the text to show. On success, the
 * token is stored before the event fires.
 */
package com.nortavel.market.login;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.MyApplication;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.http.bean.UserInfo;
import com.nortavel.market.http.model.UserModel;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import org.jetbrains.annotations.NotNull;

public class LoginViewModel extends AndroidViewModel {
    /**
     * 登录成功
     */
    public SingleLiveEvent<Void> loginSuccessEvent = new SingleLiveEvent<>();
    /**
     * 登录失败
     */
    public SingleLiveEvent<String> loginFailEvent = new SingleLiveEvent<>();
    private UserModel mModel = new UserModel();

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    public void doLogin(String mobile, String password) {
        mModel.login(mobile, password, new MvpCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The order matters: the token and user are saved first, and only then is the
                // success event fired. That way, the observer that logs UserDbModel.getUser() and
                // posts LoginEvent sees the new user.
                MyApplication.mToken = userInfo.token;
                UserDbModel.saveUserInfo(userInfo);
                loginSuccessEvent.call();
            }

            @Override
            public void onError() {
                // onError has no server message, so a fixed text is sent. onFailure forwards the
                // server's msg instead, so either way the activity's dialog is dismissed.
                loginFailEvent.setValue("登录失败");
            }

            @Override
            public void onFailure(@NotNull String msg) {
                loginFailEvent.setValue(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Calls mModel.cancel() when the ViewModel is cleared, which ties the model's work to the
        // ViewModel's lifetime.
        mModel.cancel();
    }
}
