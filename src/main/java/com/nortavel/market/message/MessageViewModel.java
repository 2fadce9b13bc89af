/*
 * Fetches the message list through HttpModel and passes the outcome to observers as events. A
 * successful list goes out on resultEvent. A server failure message or a fixed network-check text
 * goes out on faileEvent. MessageActivity observes both and calls getMessage on each refresh.
 */
package com.nortavel.market.message;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.MessageListResponse;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.mvp.MvpCallback;

import org.jetbrains.annotations.NotNull;

public class MessageViewModel extends AndroidViewModel {

  /**
   * Carries the response as received, which may be null or hold an empty list; the observer
   * handles both.
   */
  public SingleLiveEvent<MessageListResponse> resultEvent = new SingleLiveEvent<>();
  public SingleLiveEvent<String> faileEvent = new SingleLiveEvent<>();

  private HttpModel mModel;

  public MessageViewModel(@NonNull Application application) {
    super(application);
    mModel = new HttpModel();
  }


  public void getMessage() {
    mModel.messageList(new MvpCallback<MessageListResponse>(){
      @Override public void onFailure(@NotNull String result) {
        // Passes the failure text on unchanged, so the toast shows whatever message the request
        // layer reports.
        faileEvent.setValue(result);
      }

      @Override public void onError() {
        // Errors carry no text of their own, so a fixed hint asking the user to check the
        // connection is sent instead.
        faileEvent.setValue("请检查网络连接");
      }

      @Override public void onSuccess(MessageListResponse result) {
        resultEvent.setValue(result);
      }

      @Override public void onComplete() {

      }
    });
  }

  @Override protected void onCleared() {
    super.onCleared();
  }
}
