// Stand-in for appcompat's ContextThemeWrapper under the name the copied theme-overlay helper
// (app.theme.ThemeOverlayHelper) uses; it also keeps the overlay's theme id readable.
package app.view;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemedContext extends ContextThemeWrapper {
    public final int themeResId;

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
