package com.elledor.baselib.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    /**
     * Shows the message briefly. The application context is used, so the toast does not hold the
     * screen that asked for it.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
