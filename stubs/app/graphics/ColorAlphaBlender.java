// Stand-in for androidx's ColorUtils.setAlphaComponent under the name the copied ripple helper
// (app.ripple.RippleHelper) uses.
package app.graphics;

import androidx.core.graphics.ColorUtils;

public final class ColorAlphaBlender {

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
