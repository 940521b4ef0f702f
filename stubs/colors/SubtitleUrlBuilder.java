// Stand-in for material's MaterialColors (getColor, layer) under the name the copied radio button
// (theme.ThemedRadioButton) uses; it hands on to MaterialColors.
package colors;

import android.view.View;

import com.google.android.material.color.MaterialColors;

public final class SubtitleUrlBuilder {

    public static int resolveThemeColor(View view, int colorAttr) {
        return MaterialColors.getColor(view, colorAttr);
    }

    public static int blendColors(int backgroundColor, int overlayColor, float overlayAlpha) {
        return MaterialColors.layer(backgroundColor, overlayColor, overlayAlpha);
    }
}
