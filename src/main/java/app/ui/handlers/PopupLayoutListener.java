/*
 * Keeps the player control view's settings popup sized and placed when the view it listens to
 * changes size. A layout pass that only moves the view, with width and height unchanged, does
 * nothing, and so does any change while the popup is hidden. Otherwise the control view's private
 * updateSettingsWindowSize runs first, so the offsets computed next use the popup's new width and
 * height.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {

    public final StyledPlayerControlView playerView;

    public PopupLayoutListener(StyledPlayerControlView playerView) {
        this.playerView = playerView;
    }


    @Override
    public final void onLayoutChange(
            View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        StyledPlayerControlView player = this.playerView;
        Objects.requireNonNull(player);
        int width = right - left;
        int height = bottom - top;
        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        if (width != oldWidth || height != oldHeight) {
            if (window(player).isShowing()) {
                updateSettingsWindowSize(player);
                // Offsets are measured from v's bottom-left corner. Example: with player width
                // 1080, a popup of 400 by 300 and a margin of 20, xoff is 1080 - 400 - 20 = 660
                // and yoff is -300 - 20 = -320, which lifts the popup's top 320 px above v's
                // bottom edge and leaves 20 px below it.
                int xoff = player.getWidth() - window(player).getWidth() - (int) field(player, "settingsWindowMargin");
                int yoff = -window(player).getHeight() - (int) field(player, "settingsWindowMargin");
                // Width and height of -1 keep the popup's current size.
                window(player).update(v, xoff, yoff, -1, -1);
            }
        }
    }

    private static PopupWindow window(StyledPlayerControlView player) {
        return (PopupWindow) field(player, "settingsWindow");
    }

    // The settings popup, its margin and its resize step are private to StyledPlayerControlView;
    // they are reached by their names in the library.
    private static Object field(Object target, String name) {
        try {
            Field field = StyledPlayerControlView.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void updateSettingsWindowSize(StyledPlayerControlView player) {
        try {
            Method method = StyledPlayerControlView.class.getDeclaredMethod("updateSettingsWindowSize");
            method.setAccessible(true);
            method.invoke(player);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
