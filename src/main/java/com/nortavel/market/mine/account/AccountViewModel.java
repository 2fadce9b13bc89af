/*
 * Fetches the account score and reports the outcome to the screen. getAccount asks the HTTP model.
 * A success writes the score into a bound text field and emits the whole response, and an error or
 * failure emits a message. Clearing the view model cancels the model's outstanding work.
 */
package com.nortavel.market.mine.account;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.AccountResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import org.jetbrains.annotations.NotNull;

public class AccountViewModel extends AndroidViewModel {
    public ObservableField<String> jifenField = new ObservableField<>();

    public SingleLiveEvent<AccountResponse> resultEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<String> failEvent = new SingleLiveEvent<>();

    private HttpModel mModel = new HttpModel();
    public AccountViewModel(@NonNull Application application) {
        super(application);
        // Starts at "0" so the bound score text shows a value before the first response arrives.
        jifenField.set("0");
    }

    public void getAccount(){
        mModel.getAccount(new MvpCallback<AccountResponse>() {
            @Override
            public void onSuccess(AccountResponse accountResponse) {
                // String concatenation turns the score into text whatever its type.
                jifenField.set(accountResponse.score+"");
                resultEvent.setValue(accountResponse);
            }
            @Override
            public void onError() {
                // onError carries no message, so a fixed network-failure text is sent in its
                // place.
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
        mModel.cancel();
    }
}
