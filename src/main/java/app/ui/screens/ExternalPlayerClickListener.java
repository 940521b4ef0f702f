/*
 * Dialog button handler that opens a Play Store app page through an ACTION_VIEW intent started
 * from the host activity. option picks the page: 1 uses the second store link and 2 keeps the
 * first. kind picks the host class the activity is cast to: 0 for the movie info screen, 1 for the
 * mobile series screen, any other value for the mobile VOD screen. Apart from the cast, the three
 * branches do the same work.
 */
package app.ui.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

public final class ExternalPlayerClickListener implements DialogInterface.OnClickListener {
    /**
     * kind fixes the branch; host must be an instance of the class that branch casts to.
     */
    public final int kind;
    public final AppCompatActivity host;
    /**
     * option is the chosen list entry, compared against 1 and 2.
     */
    public final int option;

    public ExternalPlayerClickListener(AppCompatActivity host, int option, int kind) {
        this.kind = kind;
        this.host = host;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        int kind = this.kind;
        Intent intent = null;
        // url starts as the page for option 2 and is replaced only when option is 1.
        String url = "https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad";
        switch (kind) {
            case 0:
                {
                    // The cast throws ClassCastException if host does not match kind; a null host
                    // passes the cast and is rejected by requireNonNull just below.
                    Context context = (XCMovieInfoActivity) this.host;
                    int option = this.option;
                    int initFlag = XCMovieInfoActivity.initFlag;
                    Objects.requireNonNull(context);
                    Intent viewIntent;
                    // Option 1 is handled in the else branch; option 2 builds the intent with the
                    // initial url.
                    if (option != 1) {
                        if (option == 2) {
                            viewIntent = new Intent("android.intent.action.VIEW");
                            intent = viewIntent.setData(Uri.parse(url));
                        }
                    } else {
                        viewIntent = new Intent("android.intent.action.VIEW");
                        url = "https://play.google.com/store/apps/details?id=org.videolan.vlc&hl=en_US";
                        intent = viewIntent.setData(Uri.parse(url));
                    }
                    // startActivity hands the view intent to whatever app handles the store URL;
                    // if no app can handle it, Android throws ActivityNotFoundException.
                    context.startActivity(intent);
                    return;
                }
            case 1:
                {
                    // Same flow as kind 0, with host taken as the mobile series screen.
                    Context context = (MobileSeriesInfoActivity) this.host;
                    int option = this.option;
                    int defaultIndex = MobileSeriesInfoActivity.DEFAULT_INDEX;
                    Objects.requireNonNull(context);
                    Intent viewIntent;
                    if (option != 1) {
                        if (option == 2) {
                            viewIntent = new Intent("android.intent.action.VIEW");
                            intent = viewIntent.setData(Uri.parse(url));
                        }
                    } else {
                        viewIntent = new Intent("android.intent.action.VIEW");
                        url = "https://play.google.com/store/apps/details?id=org.videolan.vlc&hl=en_US";
                        intent = viewIntent.setData(Uri.parse(url));
                    }
                    context.startActivity(intent);
                    return;
                }
            default:
                {
                    // Same flow again, with host taken as the mobile VOD screen.
                    Context context = (MobileVodInfoActivity) this.host;
                    int option = this.option;
                    int defaultIndex = MobileVodInfoActivity.DEFAULT_INDEX;
                    Objects.requireNonNull(context);
                    Intent viewIntent;
                    if (option != 1) {
                        if (option == 2) {
                            viewIntent = new Intent("android.intent.action.VIEW");
                            intent = viewIntent.setData(Uri.parse(url));
                        }
                    } else {
                        viewIntent = new Intent("android.intent.action.VIEW");
                        url = "https://play.google.com/store/apps/details?id=org.videolan.vlc&hl=en_US";
                        intent = viewIntent.setData(Uri.parse(url));
                    }
                    context.startActivity(intent);
                    return;
                }
        }
    }
}
