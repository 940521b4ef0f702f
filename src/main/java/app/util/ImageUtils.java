package app.util;

import android.content.Context;
import android.widget.ImageView;

import imaging.ImageLoader;

/**
 * Image loading for the dialogs; it works as the adapters' ImageLoader does.
 */
public class ImageUtils {

    public static void loadImage(Context context, ImageView imageView, String url, ImageView logoView) {
        // All four arguments go to ImageLoader.loadImage unchanged.
        ImageLoader.loadImage(context, imageView, url, logoView);
    }
}
