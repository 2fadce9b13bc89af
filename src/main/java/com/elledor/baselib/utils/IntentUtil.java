package com.elledor.baselib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Intents into system screens.
 */
public class IntentUtil {

    /**
     * Opens the system app-details screen of the package, where its permissions can be changed.
     */
    public static void goAppInfo(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }
}
