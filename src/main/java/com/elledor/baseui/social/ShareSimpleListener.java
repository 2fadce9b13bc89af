/*
 * Handles the share SDK callbacks for one share. onStart shows a progress dialog whose message
 * names the target app, and onResult, onError and onCancel each show a toast with the outcome and
 * dismiss that dialog. The context and fragment manager come from a fragment or an activity at
 * construction time, so a listener built from a fragment takes whatever that fragment returns at
 * that moment.
 */
package com.elledor.baseui.social;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.miroto.xlog.XLog;
import com.elledor.baselib.utils.ToastUtil;
import com.elledor.baseui.dialog.SimpleProgressDialog;

public class ShareSimpleListener implements UMShareListener {
    private Context mContext;
    private FragmentManager mFragmentManager;

    /**
     * Set by onStart and cleared by dismissDialog or release; a second onStart with no outcome
     * callback in between replaces the reference, and the earlier dialog is no longer tracked.
     */
    private SimpleProgressDialog mProgressDialog = null;

    public ShareSimpleListener(Fragment fragment) {
        mContext = fragment.getContext();
        mFragmentManager = fragment.getFragmentManager();
    }

    public ShareSimpleListener(AppCompatActivity activity) {
        mContext = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
        XLog.d("shareMedia:" + shareMedia);
        // Targets not listed below keep this empty message.
        String message = "";
        switch (shareMedia) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                message = "正在跳转到微信...";
                break;
            case QQ:
            case QZONE:
                message = "正在跳转到QQ...";
                break;
            case SINA:
                message = "正在跳转到微博...";
                break;
            default:
                break;
        }

        // The dialog is shown on the stored fragment manager, and the reference is kept so the
        // outcome callbacks can dismiss it.
        mProgressDialog = SimpleProgressDialog.with(mContext)
                .setMessage(message)
                .build().show(mFragmentManager);
    }

    @Override
    public void onResult(SHARE_MEDIA shareMedia) {
        XLog.d("shareMedia:" + shareMedia);
        ToastUtil.showToast(mContext, "分享成功");
        dismissDialog();
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        XLog.e("shareMedia:" + shareMedia);
        ToastUtil.showToast(mContext, "分享失败");
        throwable.printStackTrace();
        dismissDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        ToastUtil.showToast(mContext, "分享取消");
        XLog.d("shareMedia:" + shareMedia);
        dismissDialog();
    }

    public void dismissDialog() {
        if (mProgressDialog != null) {
            // dismissAllowingStateLoss lets the dismiss go through even after the host has saved
            // its state, where a plain dismiss would throw.
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        }
    }

    public void release() {
        if (mProgressDialog != null) {
            // Called at teardown, after the host has saved its state.
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
            mContext = null;
        }
    }
}
