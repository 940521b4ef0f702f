/*
 * Runnable that showControls posts with a delay; when it runs, it marks the controls hidden and
 * removes the bottom bar from the layout.
 */
package com.nornefen.player.xc.activities.mobile;

import android.view.View;

public final class HideControlsTask implements Runnable {
    public XCMobileLiveActivity activity;

    public HideControlsTask(XCMobileLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.isControlsVisible = false;
        activity.bottomBar.setVisibility(View.GONE);
    }
}
