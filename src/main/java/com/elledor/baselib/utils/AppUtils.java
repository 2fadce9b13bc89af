/*
 * Answers whether each of three share-target apps is installed: every public check passes its
 * fixed package name to isInstalled, which asks the PackageManager for that package and treats
 * NameNotFoundException as not installed.
 */
package com.elledor.baselib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether the apps that share targets open are installed.
 */
public class AppUtils {

    private static final String PACKAGE_WEIXIN = "com.tencent.mm";
    private static final String PACKAGE_QQ = "com.tencent.mobileqq";
    private static final String PACKAGE_WEIBO = "com.sina.weibo";

    public static boolean isWeiXinInstalled(Context context) {
        return isInstalled(context, PACKAGE_WEIXIN);
    }

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, PACKAGE_QQ);
    }

    public static boolean isWeiBoInstalled(Context context) {
        return isInstalled(context, PACKAGE_WEIBO);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // The returned info is discarded; only whether the lookup throws matters, so no extra
            // flags are requested.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
