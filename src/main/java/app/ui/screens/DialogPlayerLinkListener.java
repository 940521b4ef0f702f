/*
 * Dialog button listener that opens a store page for an external player app from one of three
 * screens. Kind picks the activity type that the stored BaseActivity is cast to, and option picks
 * the page, 1 for one player's listing and 2 for the other's. Each branch builds an ACTION_VIEW
 * intent and starts it from that activity.
 */
package app.ui.screens;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.nornefen.player.xc.activities.XCHomeActivity;
import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCSeriesInfoActivity;

import base.BaseActivity;

public final class DialogPlayerLinkListener implements DialogInterface.OnClickListener{
    /**
     * Kind 0 expects a home activity, 1 a movie activity and any other value a series info
     * activity; a context of any other type fails the cast with ClassCastException.
     */
    public final int kind;
    public final BaseActivity context;
    public final int option;

    public DialogPlayerLinkListener(BaseActivity context, int option, int kind){
        this.kind = kind;
        this.context = context;
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        switch (kind) {
            // Arrow-form cases don't fall through, so each click starts exactly one activity.
            case 0 ->  {
                XCHomeActivity activity = (XCHomeActivity) context;
                if (option == 1) {
                    // Option 1 opens the first player's listing with a language parameter; option
                    // 2 opens the second player's listing without one.
                    intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id" +
                                    "=org.videolan.vlc&hl=en_US"));
                } else if (option == 2) {
                    intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id" +
                                    "=com.mxtech.videoplayer.ad"));

                }
                activity.startActivity(intent);
            }
            case 1 -> {
                XCMovieActivity xcMovieActivity = (XCMovieActivity) context;
                if (option == 1) {
                    intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id" +
                                    "=org.videolan.vlc&hl=en_US"));
                } else if (option == 2) {
                    intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id" +
                                    "=com.mxtech.videoplayer.ad"));
                }
                xcMovieActivity.startActivity(intent);
            }
            // Default covers kind 2 and any other value.
            default -> {
                XCSeriesInfoActivity xcSeriesInfoActivity = (XCSeriesInfoActivity) context;
                if (option == 1) {
                    intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id" +
                                    "=org.videolan.vlc&hl=en_US"));
                } else if (option == 2) {
                    intent = new Intent(Intent.ACTION_VIEW).setData(
                            Uri.parse("https://play.google.com/store/apps/details?id" +
                                    "=com.mxtech.videoplayer.ad"));
                }

                xcSeriesInfoActivity.startActivity(intent);
            }
        }
    }
}
