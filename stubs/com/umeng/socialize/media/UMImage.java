// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (SDK not served by any registry
// reached here): an image to share, kept as the resource id, url or file it was made from.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final Object mSource;

    public UMImage(Context context, int resId) {
        mSource = resId;
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, File file) {
        mSource = file;
    }
}
