/*
 * Contract for something that can launch activities and supply a context, with results delivered
 * as an RxJava Observable of ActivityResultInfo.
 */
package com.elledor.baseui.activity;

import android.content.Context;
import android.content.Intent;

import com.elledor.baseui.activity.result.ActivityResultInfo;

import io.reactivex.Observable;

public interface Target {

    void startActivity(Intent intent);

    Observable<ActivityResultInfo> startActivityForResult(Intent intent, int requestCode);

    Context getContext();
}
