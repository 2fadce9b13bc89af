/*
 * Login screen bound to a LoginViewModel through data binding. The Presenter routes taps, and
 * attemptLogin checks the trimmed fields before calling doLogin. The view model's success and
 * failure events come back through the observers registered in subscribeToNavigationChanges. A
 * progress dialog opened before each request is closed by whichever event arrives first. The
 * activity result starts as RESULT_CANCELED and becomes RESULT_OK only on success: a LoginEvent is
 * posted to the default EventBus first, then the activity finishes. The register and
 * reset-password screens are started for a result and feed back into this form.
 */
package com.nortavel.market.login;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityLoginBinding;
import com.nortavel.market.db.model.UserDbModel;
import com.nortavel.market.events.LoginEvent;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.elledor.baseui.activity.result.ResultObserver;
import com.elledor.baseui.widgets.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页面
 */
public class LoginActivity extends BaseViewModelActivity implements IBaseViewModel<LoginViewModel> {
    private ActivityLoginBinding dataBinding;
    /**
     * 是否是启动界面启动的
     */
    private boolean bLaunch = true;
    /**
     * 能点击返回就需要回到首页
     */
    private boolean bNeedBack = false;
    /**
     * true:finish的时候需要退出应用
     */
    private boolean bExit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with a null parent and then set as the content view, so its root
        // layout params come from setContentView rather than from a parent.
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_login, null, false);
        setContentView(dataBinding.getRoot());

        setNoBack();
        // Each flag falls back to its default when the extra is missing: launch=true,
        // need_back=false, exit=false.
        if (getIntent() != null) {
            this.bLaunch = getIntent().getBooleanExtra("launch", true);
            this.bNeedBack = getIntent().getBooleanExtra("need_back", false);
            this.bExit = getIntent().getBooleanExtra("exit", false);
        }

        XLog.d("bLaunch:" + bLaunch + ",bNeedBack:" + bNeedBack + ",bExit:" + bExit);

        LoginViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());
        subscribeToNavigationChanges(viewModel);

        // The two watchers mirror each other: the edited field is tested by raw length, untrimmed,
        // and the other field after trim(). So "  " typed as the username still enables the
        // button, and attemptLogin trims it again and rejects it with a toast.
        dataBinding.etUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String pWString = dataBinding.etPassword.getText().toString().trim();
                boolean bEmptyPw = TextUtils.isEmpty(pWString);
                dataBinding.btnLogin.setEnabled(s.length() != 0 && !bEmptyPw);
            }
        });

        dataBinding.etPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String phoneString = dataBinding.etUsername.getText().toString().trim();
                boolean bEmptyPhone = TextUtils.isEmpty(phoneString);
                dataBinding.btnLogin.setEnabled(s.length() != 0 && !bEmptyPhone);
            }
        });

        //默认返回失败
        setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void subscribeToNavigationChanges(LoginViewModel viewModel) {
        // Success path: the dialog shown by attemptLogin is closed, then the stored user is
        // logged. LoginViewModel saves that user before firing this event, so the log shows fresh
        // data. RESULT_OK must be set before finish() for the caller to receive it.
        viewModel.loginSuccessEvent.observe(this, aVoid -> {
            dismissProgressDialog();
            ToastUtil.showToast(getApplicationContext(), "登录成功");
            XLog.xobject(UserDbModel.getUser());
            EventBus.getDefault().post(new LoginEvent());
            setResult(Activity.RESULT_OK);
            finish();
        });

        // Failure path: the dialog is closed and the message from the view model is shown. The
        // result stays RESULT_CANCELED, and the activity stays open so the user can retry.
        viewModel.loginFailEvent.observe(this, message -> {
            dismissProgressDialog();
            ToastUtil.showToast(getApplicationContext(), message);
        });
    }

    @Override
    public LoginViewModel obtainViewModel() {
        return obtainViewModel(LoginViewModel.class);
    }

    private void goToRegister() {
        // Opens registration for a result; when a result passes the filter, the returned phone
        // extra is copied into the username field.
        DLMActivity.with(this).activity(RegisterActivity.class).startResult().filter(new OnResultFilterFunc()).subscribe(new ResultObserver() {
            @Override
            public void onNext(ActivityResultInfo resultInfo) {
                String phone = resultInfo.getData().getStringExtra("phone");
                dataBinding.etUsername.setText(phone);
            }
        });
    }


    private void resetPassword() {
        // Only a toast follows a reset; neither field is changed, so the user retypes the new
        // password.
        DLMActivity.with(this).activity(ResetPasswordActivity.class).startResult().filter(new OnResultFilterFunc()).subscribe(new ResultObserver() {
            @Override
            public void onNext(ActivityResultInfo resultInfo) {
                ToastUtil.showToast(getApplicationContext(), "密码已重置，请重新登录");
            }
        });
    }

    /**
     * Bound to the layout via setPresenter. Taps are dispatched by view id, and any id not listed
     * here is ignored.
     */
    public class Presenter {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    onBackPressed();
                    break;

                case R.id.tv_login_register:
                    goToRegister();
                    break;

                // This clears only the password field; the username is kept.
                case R.id.iv_ce_clear:
                    dataBinding.etPassword.setText("");
                    break;

                case R.id.btn_login:
                    attemptLogin();
                    break;

                case R.id.btn_find_pwd:
                    resetPassword();
                    break;

                // mShowPW starts false, so the first tap switches to a visible password with the
                // open-eye icon, and the next tap masks it again.
                case R.id.iv_ce_show_pw:
                    if (mShowPW) {
                        dataBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        dataBinding.ivCeShowPw.setImageResource(R.drawable.ic_eye_close_normal);
                    } else {
                        dataBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        dataBinding.ivCeShowPw.setImageResource(R.drawable.ic_eye_open_normal);
                    }

                    // Moves the caret to the end of the password after the input type changes, so
                    // typing continues after the existing characters.
                    Selection.setSelection(dataBinding.etPassword.getText(), dataBinding.etPassword.getText().length());
                    mShowPW = !mShowPW;
                    break;
            }
        }
    }

    /**
     * Tracks the eye toggle state: true means the password is shown as plain text.
     */
    private boolean mShowPW = false;

    /**
     * Both values are trimmed before checking and sending, so " abc " is submitted as "abc". The
     * username is checked before the password, so only the first empty field's toast appears.
     */
    public void attemptLogin() {

        String phone = dataBinding.etUsername.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getApplicationContext(), "用户名不能为空");
            return;
        }

        String pwd = dataBinding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showToast(getApplicationContext(), "密码不能为空");
            return;
        }

        // The dialog must open before doLogin, because both the success and failure observers
        // dismiss it.
        showProgressDialog("登录中...");
        dataBinding.getViewModel().doLogin(phone, pwd);
    }

    /**
     * Every branch ends in the default back handling. The exit case first restates
     * RESULT_CANCELED, which onCreate has already set.
     */
    @Override
    public void onBackPressed() {
        if (bExit) {
            setResult(Activity.RESULT_CANCELED);
            super.onBackPressed();
            return;
        }

        if (bNeedBack) {
            super.onBackPressed();
            return;
        }

        super.onBackPressed();
    }
}
