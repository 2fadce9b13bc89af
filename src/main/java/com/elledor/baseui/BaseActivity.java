package com.elledor.baseui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elledor.baseui.dialog.SimpleProgressDialog;

/**
 * Base activity: mContext for subclasses, a message-only progress dialog and a translucent status
 * bar.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * This activity; set in onCreate before any subclass code runs.
     */
    protected Context mContext;

    private SimpleProgressDialog mProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows a progress dialog with the message; while one is showing only its text changes.
     */
    protected void showProgressDialog(String message) {
        if (mProgressDialog != null && mProgressDialog.isAdded()) {
            mProgressDialog.setMessage(message);
            return;
        }
        mProgressDialog = SimpleProgressDialog.with(this)
                .setMessage(message)
                .build();
        mProgressDialog.show(this);
    }

    /**
     * Closes the progress dialog if one was shown. State loss is allowed, so this is safe after the
     * activity has saved its state.
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.getFragmentManager() != null) {
            mProgressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Lets the content draw under a transparent status bar (translucent before Lollipop).
     */
    protected void setStatusBarTranslucent() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
