package com.nornefen.player.parent.utils;

import android.content.Context;

import glidemodule.BaseGlideModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import okhttp.HttpClient;

import java.io.InputStream;

public class MyGlideModule extends BaseGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        HttpClient okHttpClient;
        try {
            HttpClient.Builder builder = new HttpClient.Builder();
            okHttpClient = new HttpClient(builder);
        } catch (Exception e) {
            // A failure while building the client is rethrown unchecked, so registration fails
            // loudly instead of leaving images without a loader.
            throw new RuntimeException(e);
        }
        // Routes every InputStream load through the single client built above, so all image
        // fetches share that client's connection settings.
        registry.i(InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
