package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.nortavel.market.glide.GlideRequests;
import com.nortavel.market.glide.MarketGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Takes the place of the code Glide's annotation processor would generate for MarketGlideModule
 * (the processor is not run, because GlideRequests is checked in). Glide 4.8.0 loads this class by
 * name; through it Glide applies the app's module and builds GlideRequests as its request managers,
 * which GlideApp.with relies on.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final MarketGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new MarketGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
