/*
 * RxJava predicate that keeps only activity results whose result code equals Activity.RESULT_OK.
 */
package com.elledor.baseui.activity.result;

import android.app.Activity;

import io.reactivex.functions.Predicate;

public class OnResultFilterFunc implements Predicate<ActivityResultInfo> {

    @Override
    public boolean test(ActivityResultInfo activityResultInfo) {
        return activityResultInfo.getResultCode() == Activity.RESULT_OK;
    }
}
