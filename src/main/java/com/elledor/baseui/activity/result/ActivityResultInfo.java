package com.elledor.baseui.activity.result;

import android.content.Intent;

/**
 * What a started activity handed back: its result code and the data Intent (null when it set
 * none).
 */
public class ActivityResultInfo {

    private final int mResultCode;
    private final Intent mData;

    public ActivityResultInfo(int resultCode, Intent data) {
        mResultCode = resultCode;
        mData = data;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getData() {
        return mData;
    }
}
