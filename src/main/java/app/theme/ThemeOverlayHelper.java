package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import app.view.ThemedContext;

import com.nornefen.skyvip.R;

/**
 * Wraps a context with the overlay taken from materialThemeOverlay, then layers any theme
 * attribute from the same AttributeSet on top.
 */
public final class ThemeOverlayHelper {

    public static Context wrapWithOverlay(Context base, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        // Read materialThemeOverlay from AttributeSet + defStyleAttr, not just context theme.
        TypedArray a = base.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Zero means no overlay was set in attrs, the default style attribute or the default style
        // resource.
        int overlay = a.getResourceId(0, 0);
        a.recycle();

        // Already wrapped with this same overlay — return as-is
        if (base instanceof ThemedContext && ((ThemedContext) base).themeResId == overlay) return base;

        // With no overlay the base is returned unchanged, even if the AttributeSet carries a theme
        // attribute.
        if (overlay != 0) {
            ThemedContext overlayCtx = new ThemedContext(base, overlay);

            // Also apply the theme="@style/ThemeOverlay..." attribute from the AttributeSet,
            // read from android.R.attr.theme, falling back to the app's theme attribute.
            TypedArray themeAttr = base.obtainStyledAttributes(attrs, THEME_ATTRS);
            int themeOverlay = themeAttr.getResourceId(0, 0);
            // The platform theme attribute wins; the app's theme attribute is read only when the
            // platform one is absent.
            if (themeOverlay == 0) {
                themeOverlay = themeAttr.getResourceId(1, 0);
            }
            themeAttr.recycle();

            if (themeOverlay != 0) {
                // Forced apply, so values from the theme attribute replace those from the overlay.
                overlayCtx.getTheme().applyStyle(themeOverlay, true);
            }

            return overlayCtx;
        }
        return base;
    }

    public static final int[] THEME_ATTRS = {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};
}
