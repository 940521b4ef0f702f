/*
 * Handles the PIN dialog shown before a movie opens from the search screen. OK and cancel only
 * show the translated toasts. Dismissal starts the movie info screen for the stored movie.
 */
package app.ui.screens;

import android.content.Intent;
import android.widget.Toast;

import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.activities.XCSearchActivity;

import app.dialogs.LockFragment;

public final class MoviePinListener implements LockFragment.LockListener {

    public XCSearchActivity activity;
    /**
     * Both values are fixed at construction and passed on unchanged as intent extras.
     */
    public String movieName;
    public String streamId;

    public MoviePinListener(XCSearchActivity activity, String str, String str2) {
        this.activity = activity;
        this.movieName = str;
        this.streamId = str2;
    }

    @Override
    public final void onOk() {
        Toast.makeText(this.activity, this.activity.stringModels.getPut_pin_code(), 0).show();
    }

    @Override
    public final void onCancel() {
        Toast.makeText(this.activity, this.activity.stringModels.getPin_incorrect(), 0).show();
    }

    @Override
    public final void onDismiss() {
        // The receiving screen reads the "name" and "stream_id" extras set below.
        Intent intent = new Intent(this.activity, XCMovieInfoActivity.class);
        intent.putExtra("name", this.movieName);
        intent.putExtra("stream_id", this.streamId);
        this.activity.startActivity(intent);
    }
}
