/*
 * Extends Glide's request builder with a placeholder method that returns GlideRequest, so the call
 * chain keeps this type. The method writes into the builder's options, either the existing
 * GlideOptions or a GlideOptions copy of them. apply only narrows the base class's return type.
 */
package com.nortavel.market.glide;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder whose option methods return this type, so they chain with load and into.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // When the options are already GlideOptions, the placeholder is set on them directly.
        if (getMutableOptions() instanceof GlideOptions) {
            this.requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            // Otherwise the current options are copied into a new GlideOptions, so earlier
            // settings survive the switch of type.
            this.requestOptions = new GlideOptions().apply(this.requestOptions).placeholder(resourceId);
        }
        // Returns this same builder, which the options were written into.
        return this;
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull RequestOptions options) {
        // The cast holds because the base apply returns this builder.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }
}
