/*
 * Holds the profile tab's user state. start() reads the stored user and sets the bound username
 * text, then emits the user, or null when none is stored, on resultEvent. MineTabFragment uses
 * that event to switch between its logged-in and logged-out views.
 */
package com.nortavel.market.mine;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.miroto.xlog.XLog;
import com.nortavel.market.db.User;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.viewmodel.SingleLiveEvent;

public class MineViewModel extends AndroidViewModel {

  public ObservableField<String> usernameField = new ObservableField<>();
  public SingleLiveEvent<String> userAvatarEvent = new SingleLiveEvent<>();

  public SingleLiveEvent<User> resultEvent = new SingleLiveEvent<>();

  public MineViewModel(@NonNull Application application) {
    super(application);
  }

  public void start() {
    User user = UserDbModel.getUser();
    XLog.xobject(user);
    // No stored user: a fixed welcome text replaces the username, and null is emitted so observers
    // show the login button.
    if (user == null) {
      usernameField.set("欢迎来到雨燕");
      resultEvent.setValue(null);
    } else {
      usernameField.set(user.username);
      resultEvent.setValue(user);
    }

  }
}
