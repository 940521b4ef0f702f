/*
 * Runs one of two one-second countdowns on the series player, chosen by step. Step 0 counts down
 * activity.lastIndex and reposts primaryPlayer. Any other step counts down retryCount and reposts
 * secondaryPlayer. Each run either decrements its counter and posts again on activity.handler, or,
 * once the counter is below 1, hides its view.
 */
package app.ui.screens;

import android.os.SystemClock;

import com.nornefen.player.xc.activities.XCSeriesPlayActivity;

// Counts down once per second and hides the related view when the counter runs out
public final class CountdownRunnable implements Runnable {
    public int step;
    public XCSeriesPlayActivity activity;

    public CountdownRunnable(XCSeriesPlayActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
                {
                    XCSeriesPlayActivity activity = this.activity;
                    int remaining = activity.lastIndex;
                    // At zero the controls are deactivated and controlsLayout is set to GONE (8),
                    // and nothing is reposted. If primaryPlayer runs this step, a counter of 3
                    // gives three reposts and the fourth run hides the controls.
                    if (remaining < 1) {
                        activity.setControlsActive(false);
                        activity.controlsLayout.setVisibility(8);
                    } else {
                        remaining--;
                        activity.lastIndex = remaining;
                        // Handler.postAtTime uses the uptime clock, so the target time is based on
                        // SystemClock.uptimeMillis.
                        long nextTime = SystemClock.uptimeMillis() + 1000L;
                        activity.handler.postAtTime(activity.primaryPlayer, nextTime);
                    }
                    return;
                }
            default:
                {
                    XCSeriesPlayActivity activity = this.activity;
                    int remaining = activity.retryCount;
                    // Every step other than 0 lands here, hiding speedText with the same countdown
                    // pattern.
                    if (remaining < 1) {
                        activity.speedText.setVisibility(8);
                    } else {
                        remaining--;
                        activity.retryCount = remaining;
                        long nextTime = SystemClock.uptimeMillis() + 1000L;
                        activity.handler.postAtTime(activity.secondaryPlayer, nextTime);
                    }
                    return;
                }
        }
    }
}
