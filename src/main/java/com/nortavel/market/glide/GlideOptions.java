package com.nortavel.market.glide;

import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions whose methods return this type. The base class returns this object or a clone of
 * it, which is why the casts hold.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        return (GlideOptions) super.placeholder(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull RequestOptions options) {
        return (GlideOptions) super.apply(options);
    }
}
