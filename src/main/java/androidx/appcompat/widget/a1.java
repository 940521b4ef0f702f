package androidx.appcompat.widget;

import android.os.SystemClock;
import android.view.View;

import app.selection.SeasonFragment;

import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;

/**
 * Runnables of the app's screens that the build gathered into one class; kind picks the body.
 */
public final class a1 implements Runnable {
    public final int kind;
    public final Object target;

    public a1(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17:
                {
                    // Counts volumeLevel down once per second, then hides the player controls.
                    MobileLivePlayActivity activity = (MobileLivePlayActivity) this.target;
                    // A value below 1 hides the controls at once. Otherwise it drops by one and
                    // overlayToolbar is posted again a second later on the uptime clock.
                    int remaining = activity.volumeLevel;
                    if (remaining < 1) {
                        activity.controlsLayout.setVisibility(View.GONE);
                    } else {
                        activity.volumeLevel = remaining - 1;
                        activity.hideControlsHandler.postAtTime(activity.overlayToolbar, SystemClock.uptimeMillis() + 1000L);
                    }
                    return;
                }
            // Every kind but 17 ends here, and its target must be a SeasonFragment.
            default:
                // Runs after the slide-out animation of the season list has finished.
                SeasonFragment seasons = (SeasonFragment) this.target;
                seasons.dismiss();
                return;
        }
    }
}
