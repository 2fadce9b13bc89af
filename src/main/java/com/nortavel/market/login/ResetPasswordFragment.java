/*
 * Runs the password-reset screen: the user requests an SMS code for a phone number, then submits
 * phone, code and new password through ResetPWViewModel. Presenter sends clicks to validation
 * methods that show a toast at the first bad field, or open a progress dialog and call the view
 * model. Observers in subscribeToNavigationChanges close the dialog and start the resend
 * countdown, show errors, or show a confirmation dialog. The get-code button is disabled while a
 * request or countdown is running. The activity result stays cancelled unless the reset succeeds.
 */
package com.nortavel.market.login;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentResetPasswordBinding;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelFragment;
import com.nortavel.market.views.utils.RxCountDown;
import com.elledor.baselib.utils.CommonUtils;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.dialog.DLMDialog;

import io.reactivex.disposables.Disposable;

public class ResetPasswordFragment extends BaseViewModelFragment implements IBaseViewModel<ResetPWViewModel> {
    /**
     * Subscription of the current resend countdown, cancelled in onDestroy; null when none has
     * run.
     */
    private Disposable mTimeDisposable;

    public class Presenter {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_confirm:
                    handleConfirm();
                    break;
                case R.id.tv_get_code:
                    getVerifyCode();
                    break;
                default:
                    break;
            }
        }
    }

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    public ResetPasswordFragment() {
    }

    FragmentResetPasswordBinding dataBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default result, replaced by RESULT_OK only from the confirmation dialog.
        getActivity().setResult(Activity.RESULT_CANCELED);
    }

    @Override
    protected View getContentView() {
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(),
                R.layout.fragment_reset_password, null, false);
        final ResetPWViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());

        // Registered with the fragment as lifecycle owner while the view is built.
        subscribeToNavigationChanges(viewModel);

        return dataBinding.getRoot();
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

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
        showProgressDialog("获取验证码...");
        // Disabled at once so the code cannot be requested twice; it is enabled again by the
        // codeEvent observer on error, or when the countdown ends.
        dataBinding.tvGetCode.setEnabled(false);
        dataBinding.getViewModel().getVerifyCode(phoneNum);
    }

    /**
     * Validation order is phone non-empty, phone format, code non-empty, then password accepted by
     * isValidPassword; the first failure shows its toast and stops. Example: a valid phone and
     * code with a password the check rejects shows the 6 to 12 character hint, and no request is
     * sent.
     */
    public void handleConfirm() {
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
            ToastUtil.showToast(getContext(), "短信验证码不能为空");
            return;
        }
        String password = dataBinding.etPassword.getText().toString().trim();
        if (!CommonUtils.isValidPassword(password)) {
            ToastUtil.showToast(getContext(), "请输入6-12位的密码");
            return;
        }

        showProgressDialog("设定密码中...");
        dataBinding.getViewModel().resetPassword(phoneNum, verifyCode, password);
    }


    @Override
    public void subscribeToNavigationChanges(ResetPWViewModel viewModel) {

        // a null value means the code was sent
        viewModel.codeEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String error) {
                dismissProgressDialog();
                // Null means the code was sent and starts the countdown, which keeps the button
                // disabled; otherwise the button is freed and the error is shown, since the view
                // model did not show it.
                if (error == null) {
                    setTimer();
                } else {
                    dataBinding.tvGetCode.setEnabled(true);
                    ToastUtil.showToast(getContext(), error);
                }
            }
        });
        viewModel.resultEvent.observe(this, msg -> {
            dismissProgressDialog();
            // Not cancelable, so the user leaves only through the button.
            DLMDialog.with(getContext()).setMessage(msg)
                    .setCancelable(false)
                    .setPositiveButton("返回登录", (dialog, i) -> {
                        // Reports success with no extras, unlike registration, which returns the
                        // phone.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    })
                    .build().show(this);
        });
        // Gets the server message or the fixed network-check text.
        viewModel.failEvent.observe(this, m -> {
            dismissProgressDialog();
            ToastUtil.showToast(getContext(), m);
        });
    }

    /**
     * Counts down from 60, showing each value with the seconds suffix on the button, and restores
     * its text and enabled state on completion or error.
     */
    private void setTimer() {
        RxCountDown.countdown(60)
                .subscribe(new io.reactivex.Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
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
    public ResetPWViewModel obtainViewModel() {
        return obtainViewModel(ResetPWViewModel.class);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks no longer touch views of a destroyed fragment.
        if (mTimeDisposable != null) {
            mTimeDisposable.dispose();
            mTimeDisposable = null;
        }
    }
}
