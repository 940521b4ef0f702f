// Stand-in for material's R.styleable.MaterialRadioButton under the name the copied radio button
// (theme.ThemedRadioButton) uses: index 0 is buttonTint, 1 useMaterialThemeColors, as in material's own
// R (this app's R numbers the two attributes the other way round, so its styleable lists them swapped).
package styles;

import com.nornefen.skyvip.R;

public final class ImageLoader {
    public static final int[] COMPOUND_BUTTON_STYLEABLE = {R.attr.buttonTint, R.attr.useMaterialThemeColors};
}
