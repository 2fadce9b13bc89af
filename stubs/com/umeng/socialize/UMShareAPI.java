// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (SDK not served by any registry
// reached here). No platform app is ever opened, so there is no result to take and nothing to
// release.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * Would take a platform app's result; none is ever started.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
