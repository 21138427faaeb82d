package com.selraren.android.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Annotated so Glide's generated API is built for the app; it adds no options of its own.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {}
