// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent: an analytics service, not
// rebuilt; nothing is sent anywhere; a reported error goes to the log.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public static void reportError(Context context, String error) {
        Log.e(TAG, error);
    }
}
