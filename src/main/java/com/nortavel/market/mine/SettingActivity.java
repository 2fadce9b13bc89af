/*
 * Settings screen: shows the cache size, clears the cache and logs out. Opening it reads the cache
 * size through SettingViewModel, whose cacheEvent updates the label. Logging out clears the
 * session in the view model, which broadcasts a LogoutEvent for the profile tab, and then closes
 * this screen.
 */
package com.nortavel.market.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivitySettingBinding;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;

public class SettingActivity extends BaseViewModelActivity implements IBaseViewModel<SettingViewModel>{

  private ActivitySettingBinding dataBinding;
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_setting,null,false);
    setContentView(dataBinding.getRoot());
    setTitleText("我的设置");
    SettingViewModel viewModel = obtainViewModel();
    dataBinding.setViewModel(viewModel);
    dataBinding.setPresenter(new Presenter());
    // Subscribing before start() ensures the initial cache-size value reaches the label.
    subscribeToNavigationChanges(viewModel);
    viewModel.start();
    // The caller gets RESULT_CANCELED unless something later sets another result.
    setResult(RESULT_CANCELED);
    // Visibility is decided once at creation; logging out finishes the screen, so it is not
    // updated afterward.
    if (UserDbModel.isLogin()) {
      dataBinding.btnLogout.setVisibility(View.VISIBLE);
    } else {
      dataBinding.btnLogout.setVisibility(View.GONE);
    }


  }

  @Override public void subscribeToNavigationChanges(SettingViewModel viewModel) {
    viewModel.cacheEvent.observe(this,s -> {
      // Shows the size string exactly as emitted, for example "0B" right after a clear.
      dataBinding.tvSettingCache.setText("当前缓存("+s+")");
    });
  }

  @Override public SettingViewModel obtainViewModel() {
    return obtainViewModel(SettingViewModel.class);
  }

  public class Presenter {
    public void onClick(View view) {
      int id = view.getId();
      switch (id) {
        case R.id.tv_setting_clear_cache:
          dataBinding.getViewModel().clearCache();
          // Confirms right away; clearCache runs synchronously, and the label has already been
          // reset to "0B".
          ToastUtil.showToast(getApplicationContext(),"清除完成");
          break;
        case R.id.btn_logout:
          ToastUtil.showToast(getApplicationContext(),"已退出登录");
          // logout() clears the token and stored user and posts a LogoutEvent, which
          // MineTabFragment handles to switch to the logged-out view.
          dataBinding.getViewModel().logout();

          finish();
          break;
        default:
          break;
      }
    }
  }
}
