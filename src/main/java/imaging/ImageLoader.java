package imaging;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads a poster or channel image; the logo view beside it shows while there is no image, that is
 * for an empty URL and when loading fails, and is hidden once the image is there.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView imageView, String url, ImageView logoView) {
        if (url == null || url.isEmpty()) {
            // Clearing the drawable stops a recycled row from showing its previous image.
            imageView.setImageDrawable(null);
            logoView.setVisibility(View.VISIBLE);
            return;
        }
        // The logo shows while loading, so the row is not blank until the image arrives.
        logoView.setVisibility(View.VISIBLE);
        // Glide.with(context) ties the load to that context's lifecycle.
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                logoView.setVisibility(View.VISIBLE);
                // Returning false lets Glide go on to update the target; true would stop that.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Only a loaded image hides the logo.
                logoView.setVisibility(View.GONE);
                return false;
            }
        }).into(imageView);
    }

    /**
     * Same as loadImage.
     */
    public static void load(Context context, ImageView imageView, String url, ImageView logoView) {
        loadImage(context, imageView, url, logoView);
    }

    public static void loadChannelLogo(Context context, ImageView imageView, String url, ImageView logoView) {
        loadImage(context, imageView, url, logoView);
    }
}
