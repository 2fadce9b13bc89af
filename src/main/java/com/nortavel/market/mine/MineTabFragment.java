/*
 * Profile tab: shows whether a user is logged in, their name, avatar and score, and routes menu
 * taps to other screens. Every refresh goes through MineViewModel.start(), which rereads the
 * stored user. It runs on lazy load, after a login result, and when a LoginEvent or LogoutEvent
 * arrives over EventBus. The fragment registers for those events in onCreate and unregisters in
 * onDestroy. Several menu entries check login first and show a toast instead of opening the
 * screen.
 */
package com.nortavel.market.mine;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import com.bumptech.glide.request.RequestOptions;
import com.nortavel.market.MyApplication;
import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentMineBinding;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.events.LoginEvent;
import com.nortavel.market.gift.ExchangeRecordActivity;
import com.nortavel.market.glide.GlideApp;
import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.message.MessageActivity;
import com.nortavel.market.mine.account.MyAccountActivity;
import com.nortavel.market.mine.feedback.FeedbackActivity;
import com.nortavel.market.viewmodel.ViewModelFactory;
import com.elledor.baselib.event.LogoutEvent;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.elledor.baseui.activity.result.ResultObserver;
import com.elledor.baseui.fragments.LazyLoadFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineTabFragment extends LazyLoadFragment{

  private FragmentMineBinding dataBinding;

  public static MineTabFragment newInstance() {
    return new MineTabFragment();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFragmentTag("MineTabFragment");
    // Registration here is paired with the unregister in onDestroy, so events reach this fragment
    // only while it exists.
    EventBus.getDefault().register(this);
  }

  @Override protected View getContentView() {
    dataBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.fragment_mine,null,false);
    // The view model comes from ViewModelProviders scoped to this fragment, so it survives
    // configuration changes; the binding keeps the reference for later calls.
    MineViewModel viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getActivity().getApplication())).get(MineViewModel.class);
    dataBinding.setViewModel(viewModel);
    dataBinding.setPresenter(new Presenter());
    // Observers are attached before the view is returned, so the first start() from lazyLoad is
    // already observed.
    subscribeToNavigationChanges(viewModel);
    return dataBinding.getRoot();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    ConstraintLayout cl_root = view.findViewById(R.id.cl_root);
    // Adds the status bar height as top padding so the header content starts below the status bar.
    cl_root.setPadding(0, DensityUtil.getStatusBarHeight(getResources()),0,0);
    attempLazyLoad(true);
  }

  public void subscribeToNavigationChanges(MineViewModel viewModel) {
    viewModel.userAvatarEvent.observe(this,s -> {
      // Circle-cropped so the avatar URL shows as a round image in ivAvatar.
      RequestOptions options = RequestOptions.circleCropTransform();
      GlideApp.with(this).load(s).apply(options).into(dataBinding.ivAvatar);
    });
    viewModel.resultEvent.observe(this,user -> {
      // A null user means logged out: the login button shows and the score line hides; otherwise
      // the reverse, with the score appended to the label.
      if (user == null) {
        dataBinding.btnLogin.setVisibility(View.VISIBLE);
        dataBinding.tvMineCreedNum.setVisibility(View.GONE);
      } else {
        dataBinding.btnLogin.setVisibility(View.GONE);
        dataBinding.tvMineCreedNum.setVisibility(View.VISIBLE);
        dataBinding.tvMineCreedNum.setText("当前雨燕币:" + user.score);
      }
    });
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override protected void lazyLoad() {
    dataBinding.getViewModel().start();
    // Reports to the lazy-load base that loading has finished, after start() has pushed the
    // current user state.
    initLoadDataOver(true);
  }

  @Override public void onReload() {
    super.onReload();
  }

  /**
   * 接收eventbus的退出登录消息
   * @param logoutEvent
   */
  @Subscribe
  public void onLogoutEvent(LogoutEvent logoutEvent) {
    // Token and stored user are cleared before start() runs, so start() finds no user and switches
    // the view to the logged-out state.
    UserDbModel.clearUser();
    MyApplication.mToken = null;
    if (getActivity() != null) {
      // A subscriber declared without a thread mode runs on the thread that posted the event, so
      // the view refresh is moved to the UI thread.
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          dataBinding.getViewModel().start();
        }
      });
    }
  }

  /**
   * 接收登录成功的消息
   * @param loginEvent
   */
  @Subscribe
  public void onLoginEvent(LoginEvent loginEvent) {
    // Rereads the stored user so the newly logged-in name and score replace the logged-out view.
    dataBinding.getViewModel().start();
  }


  /**
   * Bound through setPresenter, so layout click handlers call onClick and it dispatches by view
   * id.
   */
  public class Presenter {
    public void onClick(View view) {
      int id = view.getId();
      switch (id) {
        case R.id.btn_login:
          // The login button launches login only when no user is stored; when logged in the tap
          // does nothing.
          if (!isLogin()) {
            toLogin();
          }
          break;
        case R.id.iv_message:
          // Messages, account, records and feedback require login. Settings and about do not.
          if (!UserDbModel.isLogin()) {
            ToastUtil.showToast(getContext(),"请先登录");
            // Returning instead of breaking skips the navigation below the check.
            return;
          }
          DLMActivity.with(getContext())
              .activity(MessageActivity.class)
              .start();
          break;
        case R.id.setting_item_creed:
          if (!isLogin()) {
            ToastUtil.showToast(getContext(),"请先登录");
            return;
          }
          DLMActivity.with(getContext())
              .activity(MyAccountActivity.class)
              .start();
          break;
        case R.id.setting_item_record:
          if (!isLogin()) {
            ToastUtil.showToast(getContext(),"请先登录");
            return;
          }
          DLMActivity.with(getContext())
              .activity(ExchangeRecordActivity.class)
              .start();
          break;
        case R.id.setting_item_setting:
          DLMActivity.with(getContext())
              .activity(SettingActivity.class)
              .start();
          break;
        case R.id.setting_item_feedback:
          if (!isLogin()) {
            ToastUtil.showToast(getContext(),"请先登录");
            return;
          }
          DLMActivity.with(getContext())
              .activity(FeedbackActivity.class)
              .start();
          break;
        case R.id.setting_item_about:
          DLMActivity.with(getContext()).activity(AboutActivity.class).start();
          break;
        default:
          break;
      }
    }
  }

  /**
   * Thin wrapper that returns UserDbModel.isLogin() as is.
   */
  private boolean isLogin() {
    if (UserDbModel.isLogin()) {
      return true;
    } else {
      return false;
    }
  }

  private void toLogin() {
    // Opens LoginActivity for a result with the launch and need_back flags. Results that pass
    // OnResultFilterFunc trigger start(), so a completed login refreshes this tab.
    DLMActivity.with(this)
        .activity(LoginActivity.class)
        .withBoolean("launch", false)
        .withBoolean("need_back", true)
        .startResult()
        .filter(new OnResultFilterFunc())
        .subscribe(new ResultObserver() {
          @Override
          public void onNext(ActivityResultInfo resultInfo) {
            dataBinding.getViewModel().start();
          }
        });
  }

  private void getData() {

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregistering stops later EventBus posts from calling handlers that use this fragment's
    // binding.
    EventBus.getDefault().unregister(this);
  }
}
