// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (SDK not served by any registry
// reached here): an image to share, from a resource id, url or file. Nothing is sent anywhere, so
// the source is not kept.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, File file) {
    }
}
