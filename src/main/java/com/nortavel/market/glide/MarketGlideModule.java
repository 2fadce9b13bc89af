package com.nortavel.market.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module, with Glide's default options. Glide reaches it through
 * com.bumptech.glide.GeneratedAppGlideModuleImpl, which also makes Glide hand out GlideRequests.
 */
@GlideModule
public final class MarketGlideModule extends AppGlideModule {
}
