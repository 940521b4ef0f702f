// Stand-in for material's R.styleable.MaterialRadioButton under the name the copied radio button
// (theme.ThemedRadioButton) uses: index 0 is buttonTint, 1 useMaterialThemeColors.
package styles;

import com.nornefen.skyvip.R;

public final class ImageLoader {
    public static final int[] COMPOUND_BUTTON_STYLEABLE = R.styleable.MaterialRadioButton;
}
