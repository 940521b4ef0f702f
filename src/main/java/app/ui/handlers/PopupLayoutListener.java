package app.ui.handlers;

import android.view.View;

import com.google.android.exoplayer2.ui.d;

import java.util.Objects;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {

    public final d playerView;

    public PopupLayoutListener(d playerView) {
        this.playerView = playerView;
    }


    @Override
    public final void onLayoutChange(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        d player = this.playerView;
        Objects.requireNonNull(player);
        int width = right - left;
        int height = bottom - top;
        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        // Only a size change repositions the popup, and pure moves are ignored. Nothing happens
        // while the popup is hidden.
        if (width != oldWidth || height != oldHeight) {
            if (player.u.isShowing()) {
                player.u();
                // Offsets are relative to the anchor's bottom-left. For example, a 1080 px player,
                // a 400×300 popup and v = 16 give xoff 664 and yoff -316. Passing -1 for width and
                // height keeps the popup's current size.
                int xoff = player.getWidth() - player.u.getWidth() - player.v;
                int yoff = -player.u.getHeight() - player.v;
                player.u.update(v, xoff, yoff, -1, -1);
            }
        }
    }
}
