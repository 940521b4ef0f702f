/*
 * Radio button that wraps its context in a theme overlay and reads an optional button tint and a
 * useMaterialThemeColors flag from its styled attributes. When the flag is on and no tint is
 * present at attach time, it applies a tint built from the theme's colours. That tint list is
 * built on first use and cached in tintList, and setUseMaterialThemeColors switches it on or off.
 */
package theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import attributes.StyledAttributes;

import com.google.android.material.color.MaterialColors;

import com.nornefen.skyvip.R;

import compat.ThemedCheckbox;

import app.theme.ThemeOverlayHelper;

import com.google.android.material.resources.MaterialResources;

public final class ThemedRadioButton extends AppCompatRadioButton {
	/**
	 * ColorStateList takes the first state set that matches, and the colours built in
	 * getMaterialThemeColorsTintList follow this order: enabled checked, enabled unchecked, then
	 * disabled checked and disabled unchecked.
	 */
	public static final int[][] STATES = new int[][]{
			new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
			new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
	};

	public ColorStateList tintList;
	public boolean useMaterialThemeColors;

	public ThemedRadioButton(Context context, AttributeSet attrs) {
		super(ThemeOverlayHelper.wrapWithOverlay(context, attrs, R.attr.radioButtonStyle,
				R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs);

		// Reads the context back from the view so the attributes below resolve against the wrapped
		// overlay, not the context passed in.
		context = getContext();
		TypedArray obtainStyledAttributes =
				StyledAttributes.obtain(
						context,
						attrs,
						R.styleable.MaterialRadioButton,
						R.attr.radioButtonStyle,
						R.style.Widget_MaterialComponents_CompoundButton_RadioButton);

		// Index 0 is an explicit button tint and index 1 the material-colors flag, by position in
		// material's own MaterialRadioButton styleable; this build's R lists the two the other way round.
		if (obtainStyledAttributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) ThemedCheckbox.Tint.setButtonTintList(this,
				MaterialResources.getColorStateList(context, obtainStyledAttributes, R.styleable.MaterialRadioButton_buttonTint));

		// Defaults to false when the attribute is absent; the array is recycled right after, so no
		// reads may follow.
		useMaterialThemeColors = obtainStyledAttributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
		obtainStyledAttributes.recycle();
	}

	private ColorStateList getMaterialThemeColorsTintList() {
		if (tintList == null) {
			int colorControlActivated =
					MaterialColors.getColor(this, R.attr.colorControlActivated);
			int colorOnSurface =
					MaterialColors.getColor(this, R.attr.colorOnSurface);
			int colorSurface =
					MaterialColors.getColor(this, R.attr.colorSurface);
			// Each colour is layered over colorSurface: the activated colour at full opacity for
			// checked, and colorOnSurface at 0.54 for unchecked and at 0.38 for both disabled
			// states.
			int[] colors =
					new int[]{
							MaterialColors.layer(
									colorSurface, colorControlActivated, 1F),
							MaterialColors.layer(colorSurface, colorOnSurface, 0.54f),
							MaterialColors.layer(colorSurface, colorOnSurface, 0.38f),
							MaterialColors.layer(colorSurface, colorOnSurface, 0.38f)
					};
			tintList = new ColorStateList(STATES, colors);
		}
		return tintList;
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// An existing tint, such as one from the buttonTint attribute, is kept; the theme tint
		// fills in only when none is set.
		if (useMaterialThemeColors && ThemedCheckbox.Tint.getButtonTintList(this) == null) {
			setUseMaterialThemeColors(true);
		}
	}

	public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
		this.useMaterialThemeColors = useMaterialThemeColors;
		// Turning the flag off sets the tint to null, which removes any tint, including one set
		// explicitly.
		ThemedCheckbox.Tint.setButtonTintList(
				this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
	}
}
