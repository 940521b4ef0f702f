package com.nornefen.player;

import android.net.Uri;
import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GIF decoder: android-gif-drawable's native library only loads on Android, so a
 * GifImageView given a resource or URI falls back to what a plain ImageView shows.
 */
@Implements(className = "pl.droidsonroids.gif.GifViewUtils", isInAndroidSdk = false)
public class ShadowGifViewUtils {

    @Implementation
    protected static boolean setResource(ImageView view, boolean background, int resId) {
        // false reports that no GIF was set, so the view shows the resource as a plain ImageView
        // would.
        return false;
    }

    @Implementation
    protected static boolean setGifImageUri(ImageView imageView, Uri uri) {
        // The same for a URI.
        return false;
    }
}
