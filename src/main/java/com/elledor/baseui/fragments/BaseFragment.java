/*
 * Wraps each subclass's content in a shared base layout that carries a MultiStatusView, so
 * subclasses switch between loading, empty, failure and content states through the IBaseView and
 * IMultiStatus methods. onCreateView inflates the base layout, puts the content from
 * getContentResourceId, getContentView or both into its container, and sets mUseBaseView.
 * onViewCreated then finds the status view and sends its retry clicks to onReload. Each status
 * method only logs when the status view is missing, so calls made before onViewCreated do nothing.
 * A progress dialog is managed separately: it is built lazily, reused while it is added, and
 * dismissed in onDestroy.
 */
package com.elledor.baseui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miroto.xlog.XLog;
import com.elledor.baselib.mvp.IBaseView;
import com.elledor.baseui.R;
import com.elledor.baseui.dialog.SimpleProgressDialog;
import com.elledor.baseui.widgets.IMultiStatus;
import com.elledor.baseui.widgets.MultiStatusView;

/**
 * 提供MultiStatusView的 {@link Fragment}
 */

public abstract class BaseFragment extends Fragment implements IBaseView, IMultiStatus {
    /**
     * Created by the first showProgressDialog call and dropped in onDestroy; while it is added,
     * later calls only change its message instead of stacking dialogs.
     */
    private SimpleProgressDialog mProgressDialog;
    /**
     * Stays null until onViewCreated finds it in the base layout, which is why every status method
     * checks it first.
     */
    private MultiStatusView mStatusView;
    /**
     * Only this class's onCreateView sets it; a subclass that overrides onCreateView without
     * calling super leaves it false, so onViewCreated skips the status view lookup.
     */
    private boolean mUseBaseView = false;

    public BaseFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View parent = inflater.inflate(R.layout.ui_fragment_base, container, false);
        final int contentId = getContentResourceId();
        // Zero means no layout resource; with attachToRoot true the inflated content is added
        // straight into the base container.
        if (contentId != 0) {
            inflater.inflate(contentId, (ViewGroup) parent.findViewById(R.id.fl_fragment_base_container), true);
        }
        // Checked independently of the resource id, so a subclass that supplies both gets the
        // inflated layout first and this view added after it.
        View contentView = this.getContentView();
        if (contentView != null) {
            ((ViewGroup) parent.findViewById(R.id.fl_fragment_base_container)).addView(contentView);
        }
        mUseBaseView = true;
        return parent;
    }

    /**
     * 获取内容布局
     *
     * @return 布局文件resource id
     */
    protected int getContentResourceId() {
        return 0;
    }

    /**
     * 获取内容View
     * @return contentView
     */
    protected View getContentView() {
        return null;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the base layout there is no status view to find, and setting a listener on null
        // would throw.
        if (!mUseBaseView) {
            return;
        }
        mStatusView = view.findViewById(R.id.multistatusview);
        mStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
    }

    @Override
    public void showLoading() {
        if (mStatusView == null) {
            XLog.d("statusView is null");
            return;
        }
        mStatusView.showLoading();
    }

    @Override
    public void dismissLoading() {
        // Ending loading always switches to the content state; a caller that wants the empty or
        // failure state after loading calls that method instead.
        showContent();
    }


    @Override
    public void showEmpty() {
        if (mStatusView == null) {
            XLog.d("statusView is null");
            return;
        }
        mStatusView.showEmpty();
    }

    @Override
    public void showEmpty(String msg) {
        if (mStatusView == null) {
            XLog.d("statusView is null");
            return;
        }
        mStatusView.showEmpty(msg);
    }

    @Override
    public void showEmpty(int iconResId) {
        if (mStatusView == null) {
            XLog.d("statusView is null");
            return;
        }
        mStatusView.showEmpty(iconResId);
    }

    @Override
    public void showContent() {
        if (mStatusView == null) {
            XLog.d("statusView is null");
            return;
        }
        mStatusView.showContent();
    }

    @Override
    public void showLoadFail() {
        if (mStatusView == null) {
            XLog.d("statusView is null");
            return;
        }
        // The failure state is drawn with showNoNetwork using the error view layout.
        mStatusView.showNoNetwork(R.layout.ui_status_error_view);
    }

    @Override
    public void showFailure(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onReload() {
        // The default retry only returns to the content state; overriding this method is how a
        // retry can load again.
        showContent();
    }

    /**
     * Cancelable with no cancel listener.
     */
    protected void showProgressDialog(String message) {
        showProgressDialog(message, true);
    }

    protected void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(message, cancelable, null);
    }

    /**
     * This overload always makes the dialog non-cancelable, whatever listener is passed.
     */
    protected void showProgressDialog(String message, DialogInterface.OnCancelListener listener) {
        showProgressDialog(message, false, listener);
    }

    private void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener) {
        // A dialog that is not showing is built again, so it takes this call's message, cancelable
        // and listener.
        if (mProgressDialog == null || !mProgressDialog.isAdded()) {
            mProgressDialog = SimpleProgressDialog.with(getContext())
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setOnCancelListener(listener)
                    .build();
        }

        // After the rebuild above, isAdded is true only for a dialog that was already showing; a
        // newly built one is shown with this fragment as its host.
        if (mProgressDialog.isAdded()) {
            mProgressDialog.setMessage(message);
        } else {
            mProgressDialog.show(BaseFragment.this);
        }
    }

    protected void dismissProgressDialog() {
        // The field is kept after dismissing; the next showProgressDialog finds it not added and
        // builds a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed and nulled so the dialog does not outlive the fragment.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * Returns false to report that this fragment did not handle the back press.
     */
    public boolean onBackPressed() {
        return false;
    }
}
