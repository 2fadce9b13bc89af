/*
 * Lets the user type and submit feedback. The layout's confirm button reaches the Presenter.
 * handleCommit trims and checks the text, shows a progress dialog and asks the view model to send
 * it. The view model's success or failure event closes the dialog and shows a toast, and success
 * also clears the input. A text watcher keeps a character counter against a limit of 150.
 */
package com.nortavel.market.mine.feedback;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.ActivityFeedbackBinding;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelActivity;
import com.elledor.baselib.utils.ToastUtil;

public class FeedbackActivity extends BaseViewModelActivity implements IBaseViewModel<FeedbackViewModel>  {
    private ActivityFeedbackBinding dataBinding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_feedback, null, false);
        setContentView(dataBinding.getRoot());
        setTitleText("意见反馈");
        FeedbackViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());
        subscribeToNavigationChanges(viewModel);
        setResult(Activity.RESULT_CANCELED);

        dataBinding.etFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. For example, 42 characters shows "42/150", while at 151
                // or more a toast appears and the counter keeps its previous text.
                int count = s.length();
                if (count > 150) {
                    ToastUtil.showToast(getApplicationContext(), "最多支持输入150个字符");
                    return;
                }
                dataBinding.tvFeedbackCount.setText(count + "/150");
            }
        });
    }

    @Override
    public void subscribeToNavigationChanges(FeedbackViewModel viewModel) {
        viewModel.resultEvent.observe(this, s -> {
            dismissProgressDialog();
            ToastUtil.showToast(getApplicationContext(), "反馈成功");
            // Clearing the input also fires the text watcher, which resets the counter to "0/150".
            dataBinding.etFeedback.setText("");
        });
        viewModel.faileEvent.observe(this, s -> {
            dismissProgressDialog();
            ToastUtil.showToast(getApplicationContext(), s);
        });
    }

    @Override
    public FeedbackViewModel obtainViewModel() {
        return obtainViewModel(FeedbackViewModel.class);
    }

    public class Presenter {
        public void onClick(View view) {
            // Only the confirm button id is handled; clicks from any other view bound to this
            // presenter do nothing.
            switch (view.getId()) {
                case R.id.btn_confirm:
                    handleCommit();
                    break;
            }
        }
    }

    private void handleCommit(){
        // Trimming means input of only spaces counts as empty and is rejected before any request.
        String text = dataBinding.etFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast(getApplicationContext(), "请输入意见反馈内容");
            return;
        }
        // The dialog opened here is dismissed by either observer in subscribeToNavigationChanges.
        showProgressDialog("提交中");
        dataBinding.getViewModel().feedback(text);

    }
}
