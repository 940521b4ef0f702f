package androidx.activity;

import android.os.SystemClock;
import android.view.View;

import app.selection.ResumeFilterFragment;

import com.nornefen.player.stalker.activities.StalkerHomeActivity;
import com.nornefen.player.xc.activities.XCMoviePlayerActivity;
import com.nornefen.player.xc.mobile.activities.MobileEpisodePlayerActivity;

/**
 * Runnables of the app's screens that the build gathered into one class; kind picks the body.
 */
public final class d implements Runnable {
    public final int kind;
    public final Object target;

    public d(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each kind casts target to its own class, so a kind paired with the wrong target fails
        // with a ClassCastException only when the runnable runs.
        switch (this.kind) {
            case 9:
                // Up from the menu row scrolls the home screen back to its top.
                StalkerHomeActivity home = (StalkerHomeActivity) this.target;
                home.scrollView.fullScroll(View.FOCUS_UP);
                return;
            case 10:
                {
                    // Counts currentState down once per second, then hides the aspect-ratio label.
                    XCMoviePlayerActivity activity = (XCMoviePlayerActivity) this.target;
                    // A value below 1, negative included, hides the label at once. Otherwise the
                    // value drops by one and uiAutoHideRunnable is posted a second later.
                    int remaining = activity.currentState;
                    if (remaining < 1) {
                        activity.infoText.setVisibility(View.GONE);
                    } else {
                        activity.currentState = remaining - 1;
                        // postAtTime counts on the uptime clock, so a deadline taken from
                        // System.currentTimeMillis would land far off.
                        activity.handler.postAtTime(activity.uiAutoHideRunnable, SystemClock.uptimeMillis() + 1000L);
                    }
                    return;
                }
            case 20:
                // The episode player's controls hide a while after they were last used.
                ((MobileEpisodePlayerActivity) this.target).hideControls();
                return;
            // Every kind other than 9, 10 and 20 ends here, and its target must be a
            // ResumeFilterFragment.
            default:
                // Runs after the slide-out animation of the resume filter has finished.
                ResumeFilterFragment filter = (ResumeFilterFragment) this.target;
                filter.dismiss();
                return;
        }
    }
}
