package com.elledor.baselib.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and unit conversions.
 */
public class DensityUtil {

    /**
     * dp to px, rounded: 16dp at density 3 gives 48.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * The system status bar height in px, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The screen width in px.
     */
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
