/*
 * Backs the settings screen. It reports the internal cache size, clears it and ends the user
 * session. Cache values go out through cacheEvent for SettingActivity to display. Logout clears
 * the session and tells other screens over EventBus.
 */
package com.nortavel.market.mine;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.support.annotation.NonNull;

import com.nortavel.market.MyApplication;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.viewmodel.SingleLiveEvent;
import com.elledor.baselib.event.LogoutEvent;
import com.elledor.baselib.utils.DataCleanManager;

import org.greenrobot.eventbus.EventBus;

public class SettingViewModel extends AndroidViewModel {

  public SingleLiveEvent<String> cacheEvent = new SingleLiveEvent<>();

  public SettingViewModel(@NonNull Application application) {
    super(application);
  }

  public void start() {
    // The size comes back already formatted as a string and is passed on unchanged.
    String size = DataCleanManager.getCacheSize(getApplication());
    cacheEvent.setValue(size);
  }

  public void clearCache() {
    DataCleanManager.cleanInternalCache(getApplication());
    // Sets "0B" directly instead of measuring the cache again after cleaning.
    cacheEvent.setValue("0B");
  }

  public void logout() {
    //退出销毁用户信息
    MyApplication.mToken = null;
    // Token and stored user are cleared before posting, so subscribers that reread UserDbModel
    // already find no user.
    UserDbModel.clearUser();
    EventBus.getDefault().post(new LogoutEvent());
  }

  @Override protected void onCleared() {
    super.onCleared();
  }
}
