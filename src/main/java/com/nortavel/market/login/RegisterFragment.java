/*
 * Runs the sign-up screen: the user enters a phone number, requests an SMS code, then submits
 * phone, code and password through RegisterViewModel. Clicks from the layout go through Presenter
 * to the validation methods, which show a toast and stop at the first bad field, or open a
 * progress dialog and call the view model. Results come back as events observed in
 * subscribeToNavigationChanges, which closes the dialog and either starts the resend countdown,
 * shows an error, or shows a success dialog. The activity result starts as cancelled and becomes
 * OK, with the phone number, only after a successful registration.
 */
package com.nortavel.market.login;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.miroto.xlog.XLog;
import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentRegisterBinding;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelFragment;
import com.nortavel.market.views.utils.RxCountDown;
import com.elledor.baselib.utils.CommonUtils;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.dialog.DLMDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class RegisterFragment extends BaseViewModelFragment
        implements IBaseViewModel<RegisterViewModel> {
    /**
     * Subscription of the running resend countdown, kept so onDestroy can stop it; null until a
     * countdown starts and again after destroy.
     */
    private Disposable mTimeDisposable;

    /**
     * Instance set on the binding in getContentView; it sends each click to a handler chosen by
     * the clicked view's id, and ignores unknown ids.
     */
    public class Presenter {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_confirm:
                    attemptRegister();
                    break;
                case R.id.tv_get_code:
                    getVerifyCode();
                    break;
                case R.id.tv_login_register:
                    // Closing here leaves the RESULT_CANCELED set in onCreate, so the caller sees
                    // the sign-up as abandoned.
                    Objects.requireNonNull(getActivity()).finish();
                    break;
                case R.id.iv_back:
                    Objects.requireNonNull(getActivity()).finish();
                    break;
                default:
                    break;
            }
        }
    }
    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    /**
     * Assigned in getContentView; every handler and observer reads views through it, so none may
     * run before the view is built.
     */
    FragmentRegisterBinding dataBinding;

    public RegisterFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default result, so that leaving by the back arrow, the login link or the system back key
        // reports a cancel; only the success dialog replaces it.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected View getContentView() {
        // Inflated with no parent; the root is returned to the base class, which places it.
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.fragment_register, null, false);
        final RegisterViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());

        // Observers use the fragment as lifecycle owner and are registered while the view is
        // built, so events from the view model reach this screen.
        subscribeToNavigationChanges(viewModel);
        return dataBinding.getRoot();
    }

    /**
     * Validates the phone number before any request; on success it only opens the dialog, and the
     * countdown starts later, when codeEvent reports the code was sent.
     */
    private void getVerifyCode() {
        String phoneNum = dataBinding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(getContext(), "手机号码不能为空");
            return;
        }
        if (!CommonUtils.isValidPhoneNumber(phoneNum)) {
            ToastUtil.showToast(getContext(), "手机号码格式不正确");
            return;
        }
        // Closed by the codeEvent observer whatever the outcome.
        showProgressDialog("获取验证码...");
        dataBinding.getViewModel().getVerifyCode(phoneNum);
    }

    /**
     * Checks, in order, that the phone is non-empty, that it has a valid format, that the code is
     * non-empty and that the password is non-empty; the first failure shows its toast and nothing
     * is sent. Example: a valid phone with a blank code shows the empty-code toast and never reads
     * the password.
     */
    public void attemptRegister() {
        String phoneNum = dataBinding.etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToast(getContext(), "手机号码不能为空");
            return;
        }
        if (!CommonUtils.isValidPhoneNumber(phoneNum)) {
            ToastUtil.showToast(getContext(), "手机号码格式不正确");
            return;
        }
        String verifyCode = dataBinding.etVerifyCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(getContext(), "验证码不能为空");
            return;
        }
        String password = dataBinding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getContext(), "密码不能为空");
            return;
        }
        // Closed by the registerSuccessEvent or registerFailEvent observer.
        showProgressDialog("注册中...");
        dataBinding.getViewModel().doRegister(phoneNum, password, verifyCode);
    }

    /**
     * Disables the get-code button while a 60-unit countdown runs, shows each emitted value
     * followed by the seconds suffix, and restores the button text and state when the countdown
     * ends or fails.
     */
    private void setTimer() {
        RxCountDown.countdown(60)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored before any tick, so onDestroy can cancel even a countdown that
                        // has not yet emitted.
                        mTimeDisposable = d;
                        dataBinding.tvGetCode.setEnabled(false);
                    }

                    @Override
                    public void onNext(Integer value) {
                        dataBinding.tvGetCode.setText(value + "秒");
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBinding.tvGetCode.setEnabled(true);
                        dataBinding.tvGetCode.setText("发送验证码");
                    }

                    @Override
                    public void onComplete() {
                        dataBinding.tvGetCode.setEnabled(true);
                        dataBinding.tvGetCode.setText("发送验证码");
                    }
                });
    }

    @Override
    public void subscribeToNavigationChanges(RegisterViewModel viewModel) {

        // a null value means the code was sent
        viewModel.codeEvent.observe(this, error -> {
            dismissProgressDialog();
            if (error == null) {
                setTimer();
            }
        });
        viewModel.registerSuccessEvent.observe(this, msg -> {
            XLog.xobject(msg);
            dismissProgressDialog();
            // Not cancelable, so the only way out is the button, which returns the phone to the
            // caller.
            DLMDialog.with(getContext())
                    .setTitle("注册成功")
                    .setMessage("注册成功需要您回到登录界面，登录后方能正常使用")
                    .setCancelable(false)
                    .setPositiveButton("返回登录", (dialog, i) -> {
                        Intent intent = new Intent();
                        // The trimmed phone number goes back under the "phone" key for the calling
                        // screen to use.
                        intent.putExtra("phone", dataBinding.etPhone.getText().toString().trim());
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();

                    })
                    .build().show(this);
        });
        // Carries either the server message or the fixed failure text from the view model.
        viewModel.registerFailEvent.observe(this, m -> {
            dismissProgressDialog();
            ToastUtil.showToast(getContext(), m);
        });
    }

    @Override
    public RegisterViewModel obtainViewModel() {
        return obtainViewModel(RegisterViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops countdown callbacks from writing to views after the fragment is gone.
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
    }
}
