/*
 * Makes Glide load every GlideUrl image through an OkHttp client instead of its built-in URL
 * loader. applyOptions is left empty, so Glide's builder defaults stay as they are.
 */
package com.nornefen.player.parent.utils;

import android.content.Context;

import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import okhttp3.OkHttpClient;

import java.io.InputStream;

public class MyGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient okHttpClient;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            okHttpClient = builder.build();
        } catch (Exception e) {
            // If building the client fails, the error is rethrown unchecked, so Glide setup fails
            // instead of going on with no client.
            throw new RuntimeException(e);
        }
        // replace removes the loaders already registered for GlideUrl to InputStream and adds the
        // OkHttp factory, so URL image fetches go through this one client.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
