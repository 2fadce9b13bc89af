/*
 * Builds the account screen showing the score and its entry list. getContentView creates the
 * binding, attaches the view model and subscribes to its events. onViewCreated sets up the header
 * and list, and onActivityCreated creates the adapter before the first request. A success fills
 * the list. A failure shows the failed state and a toast, and the login-expired message opens
 * login, whose result triggers another load.
 */
package com.nortavel.market.mine.account;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.nortavel.market.R;
import com.nortavel.market.databinding.FragmentAccountMyBinding;
import com.nortavel.market.login.LoginActivity;
import com.nortavel.market.viewmodel.IBaseViewModel;
import com.nortavel.market.views.BaseViewModelFragment;
import com.elledor.baselib.utils.DensityUtil;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.activity.result.ActivityResultInfo;
import com.elledor.baseui.activity.result.OnResultFilterFunc;
import com.elledor.baseui.activity.result.ResultObserver;
import com.elledor.baseui.divider.HorizontalDividerItemDecoration;

import java.util.Objects;

public class MyAccountFragment extends BaseViewModelFragment implements IBaseViewModel<AccountViewModel> {


    public static MyAccountFragment newInstance() {
        return new MyAccountFragment();
    }

    FragmentAccountMyBinding dataBinding;
    private AccountListAdapter mAdapter;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the host's result as cancelled up front, so finishing reports that unless it is
        // later changed.
        getActivity().setResult(Activity.RESULT_CANCELED);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int statusBarHeight = DensityUtil.getStatusBarHeight(getResources());
        // Top padding equal to the status bar height keeps the header content clear of the status
        // bar.
        dataBinding.viewAccountTop.setPadding(0, statusBarHeight, 0, 0);
        dataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataBinding.recyclerView.addItemDecoration(HorizontalDividerItemDecoration.getDefaultItemDecoration(getContext()));
        dataBinding.ivBack.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());
    }

    @Override
    protected View getContentView() {
        // The binding is created here because the later setup steps read dataBinding. The
        // observers are subscribed at the same point, before any request is made.
        dataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_account_my, null, false);
        AccountViewModel viewModel = obtainViewModel();
        dataBinding.setViewModel(viewModel);
        dataBinding.setPresenter(new Presenter());
        subscribeToNavigationChanges(viewModel);
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new AccountListAdapter(getContext());
        dataBinding.recyclerView.setAdapter(mAdapter);
        // The adapter must exist before this first load, because the success observer writes into
        // mAdapter.
        getData();
    }

    private void getData(){
        showLoading();
        dataBinding.getViewModel().getAccount();
    }


    @Override
    public void onReload() {
        super.onReload();
        showLoading();
        dataBinding.getViewModel().getAccount();
    }

    @Override
    public void subscribeToNavigationChanges(AccountViewModel viewModel) {
        viewModel.resultEvent.observe(this, accountResponse -> {
            showContent();
            mAdapter.setDataList(accountResponse.datalist);
            mAdapter.notifyDataSetChanged();

            // An empty entry list reveals the empty-state view.
            if (accountResponse.datalist.size() == 0) {
                dataBinding.llJifenEmpty.setVisibility(View.VISIBLE);
            }
        });

        viewModel.failEvent.observe(this, s -> {
            showLoadFail();
            ToastUtil.showToast(getContext(), s);
            // Only this exact login-expired text leads to login. Other failures stay in the failed
            // state, from which onReload retries.
            if ("登录失效，请重新登录".equals(s)) {
                toLogin();
            }
        });

    }

    private void toLogin(){
        // Opens login for a result. Results passing OnResultFilterFunc reload the account so the
        // new login is used.
        DLMActivity.with(this)
                .activity(LoginActivity.class)
                .startResult()
                .filter(new OnResultFilterFunc())
                .subscribe(new ResultObserver() {
                    @Override
                    public void onNext(ActivityResultInfo activityResultInfo) {
                        getData();
                    }
                });
    }

    @Override
    public AccountViewModel obtainViewModel() {
        return obtainViewModel(AccountViewModel.class);
    }

    public class Presenter {

        public void onClick(View view) {
        }
    }
}
