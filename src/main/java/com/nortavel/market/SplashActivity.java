/*
 * Shows the launch screen, which asks for storage permission, queries the app version and then
 * moves on after a minimum display time. If permission is granted, init records the start time and
 * calls appVersion, and every outcome goes to toEnd. toEnd either leaves at once or posts delayed
 * messages to UIHandler. goToMain opens a web page when the response gave a link for version 2.0,
 * otherwise MainActivity, and then finishes. If permission is denied, a dialog appears whose two
 * buttons both finish the activity.
 */
package com.nortavel.market;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.nortavel.market.http.model.HttpModel;
import com.nortavel.market.http.response.AppVersionResponse;
import com.nortavel.market.views.MyWebActivity;
import com.elledor.baselib.mvp.MvpCallback;
import com.elledor.baselib.utils.IntentUtil;
import com.elledor.baseui.BaseActivity;
import com.elledor.baseui.activity.DLMActivity;
import com.elledor.baseui.dialog.DLMDialog;
import com.elledor.baseui.widgets.ProgressImageView;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * 开屏页
 */
public class SplashActivity extends BaseActivity {

    /**
     * Message codes for UIHandler: 0 calls goToMain, 1 calls forceNotFullScreen.
     */
    private static final int MSG_SPLASH_REFRESH = 0;
    private static final int MSG_FORCE_NOT_FULLSCREEN = 1;

    private ProgressImageView mLoadingView;

    private UIHandler mUIHandler = null;

    private Bitmap mBitmap;
    /**
     * Link to open instead of MainActivity; set only when the response version equals "2.0".
     */
    public String mUrl = null;
    //请求开始时间
    private long mStartRequestTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不是任务的根Activity且没有携带数据时直接关闭
        if (!isTaskRoot() && getIntent().getData() == null) {
            finish();
            return;
        }
        Window window = getWindow();
        // Translucent status and navigation bars let the splash layout draw behind the system
        // bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_splash);
        // Created before requestPermissions because the grant path ends in toEnd, which posts to
        // this handler.
        mUIHandler = new UIHandler(this);
        mLoadingView = findViewById(R.id.piv_loading);
        requestPermissions();

    }

    private void requestPermissions(){
        // Requests the storage group at runtime; a grant continues to init, a denial shows a
        // dialog the user cannot cancel.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.STORAGE)
                .onGranted(permissions -> init())
                .onDenied(permission -> {
                    DLMDialog.with(this).setMessage("权限不足，无法启动雨燕超市，可以在设置-应用-雨燕超市-权限管理中开启权限。")
                            .setCancelable(false)
                            .setPositiveButton("去设置", (dialog, which) -> {
                                // Opens the system app-info screen for this package so the user
                                // can grant the permission there.
                                IntentUtil.goAppInfo(this,"com.nortavel.market");
                                dialog.cancel();
                                finish();
                            })
                            .setNegativeButton(R.string.ui_cancel, (dialog, which) -> {
                                dialog.cancel();
                                finish();
                            }).build()
                            .show(this);
                })
                .start();
    }

    private void init(){
        mStartRequestTime = System.currentTimeMillis();
        new HttpModel().appVersion(new MvpCallback<AppVersionResponse>() {
            @Override
            public void onSuccess(AppVersionResponse response) {
                // Any version other than "2.0" leaves mUrl null, so goToMain opens MainActivity.
                if(response.version.equals("2.0")){
                   mUrl = response.link;
                }
                toEnd();
            }

            @Override
            public void onError() {
                // Errors and failures still leave the splash, just without a link.
                toEnd();

            }

            @Override
            public void onFailure(@NotNull String err) {
                toEnd();

            }

            // Nothing to do here, because the other three callbacks already call toEnd.
            @Override
            public void onComplete() {

            }
        });
    }

    private void toEnd(){
        long costTime = System.currentTimeMillis() - mStartRequestTime;
        // The time spent on the request sets how long the splash stays. Example: a request taking
        // 1600 ms is over 1500, so MainActivity opens at once. One taking 400 ms waits
        // 3000-400=2600 ms more, so the splash shows for about 3000 ms in total.
        if (costTime > 1500) {
            goToMain();
        } else {
            mUIHandler.sendEmptyMessageDelayed(MSG_SPLASH_REFRESH, 3000 - costTime);
            // In the delayed case only, fullscreen is cleared 500 ms after the response.
            mUIHandler.sendEmptyMessageDelayed(MSG_FORCE_NOT_FULLSCREEN, 500);
        }
    }


    private void goToMain() {
        if(mUrl != null){
            // Opens mUrl in MyWebActivity instead of MainActivity.
            MyWebActivity.start(this,mUrl,"NONE",false);
        }else{
            DLMActivity.with(SplashActivity.this).activity(MainActivity.class).start();
        }
        // Finishing removes the splash, so pressing back from the next screen does not return to
        // it.
        finish();
    }

    /**
     * 强制不使用全屏
     */
    private void forceNotFullScreen() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Together with FLAG_LAYOUT_NO_LIMITS below, this brings the status bar back while the
        // layout may still extend past the screen edges.
        params.flags |= WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private Bitmap decodeSplashBitmap() {
        return decodeBitmapFromResource(this);
    }

    private static Bitmap decodeBitmapFromResource(Context context) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        return null;
    }

    /**
     * Reads the width from a bounds-only decode and switches to RGB_565 (2 bytes per pixel instead
     * of 4) when the image is wider than the screen. It then turns inJustDecodeBounds off so the
     * same options can decode the pixels.
     */
    private static BitmapFactory.Options calculateBitmapSize(Context context, BitmapFactory.Options options) {
        int width = options.outWidth;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        if (screenWidth < width) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        options.inJustDecodeBounds = false;
        return options;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back key so the splash cannot be left while waiting; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUIHandler != null) {
            // A null token removes every pending message, so a delayed goToMain cannot run after
            // destruction.
            mUIHandler.removeCallbacksAndMessages(null);
        }
        // Recycles the bitmap only if one is set and not already recycled.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    /**
     * A static class with a weak reference, so queued delayed messages do not keep the activity
     * alive.
     */
    private static class UIHandler extends Handler {

        private WeakReference<SplashActivity> mActivity;

        UIHandler(SplashActivity activity) {
            mActivity = new WeakReference<SplashActivity>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            SplashActivity activity = mActivity.get();
            switch (message.what) {
                case MSG_SPLASH_REFRESH:
                    activity.goToMain();
                    break;
                case MSG_FORCE_NOT_FULLSCREEN:
                    activity.forceNotFullScreen();
                    break;
            }
        }
    }
}
