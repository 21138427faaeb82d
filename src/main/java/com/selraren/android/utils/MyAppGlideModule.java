/*
 * Registers a loader for string image sources that Glide consults before its built-in string
 * handling. Strings starting with "http" are rewritten through ApiUrls.onServer. They are then
 * fetched by whatever loader Glide has registered for GlideUrl to InputStream. Strings this loader
 * declines fall through to the loaders registered after it.
 */
package com.selraren.android.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import app.network.ApiUrls;

/**
 * Annotated so Glide's generated API is built for the app (Glide's annotation processor, in the pom). Image urls
 * pass through ApiUrls.onServer like the app's OkHttp and Volley requests.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Prepending rather than appending puts this factory ahead of Glide's defaults for String,
        // so matching urls reach the rewrite first.
        registry.prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
            @Override
            public ModelLoader<String, InputStream> build(MultiModelLoaderFactory factory) {
                // BaseGlideUrlLoader wraps the string from getUrl in a GlideUrl and delegates the
                // actual fetch to the wrapped loader.
                return new BaseGlideUrlLoader<String>(factory.build(GlideUrl.class, InputStream.class)) {
                    @Override
                    protected String getUrl(String url, int width, int height, Options options) {
                        return ApiUrls.onServer(url);
                    }

                    @Override
                    public boolean handles(String url) {
                        return url.startsWith("http");
                    }
                };
            }

            // The factory keeps no state, so there is nothing to release here.
            @Override
            public void teardown() {
            }
        });
    }
}
