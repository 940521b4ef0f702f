/*
 * Static helpers for ripple colors, none of which keep state. resolveStateColor picks a state
 * color and doubles its alpha. ensureDefaultColor swaps a null list for transparent and warns on
 * some API levels. hasEnabledAndActiveState checks for enabled plus an active state. The nested
 * factory builds an oval ripple tinted by the theme's colorControlHighlight.
 */
package app.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import app.compat.ColorResources;
import app.graphics.ColorAlphaBlender;
import app.theme.FeatureFlags;

import com.nornefen.skyvip.R;

/**
 * Helper class that manages color state resolution for the ripple.
 */
public final class RippleHelper {
	/**
	 * These state sets are passed to getColorForState to look up a color for that combination.
	 */
	public static final int[] PRESSED_STATE = new int[] {
			android.R.attr.state_pressed
	};
	public static final int[] FOCUSED_STATE = new int[] {
			android.R.attr.state_focused
	};
	public static final int[] SELECTED_PRESSED_STATE = new int[] {
			android.R.attr.state_selected, android.R.attr.state_pressed
	};
	public static final int[] SELECTED_STATE = new int[] {
			android.R.attr.state_selected
	};
	public static final int[] ENABLED_PRESSED_STATE = new int[] {
			android.R.attr.state_enabled, android.R.attr.state_pressed
	};

	/**
	 * Picks the color for the state, or the default, then doubles its alpha and caps it at 255.
	 * For example, alpha 64 becomes 128, while alpha 160 gives 320 and is capped at 255. A null
	 * list yields 0, which stays 0.
	 */
	public static int resolveStateColor(ColorStateList colors, int[] state) {
		int baseColor = 0;
		if (colors != null) {
			baseColor = colors.getColorForState(state, colors.getDefaultColor());
		}
		baseColor = ColorAlphaBlender.withAlpha(baseColor, Math.min(2 * Color.alpha(baseColor), 255));
		return baseColor;
	}

	public static final String TAG = RippleHelper.class.getSimpleName();

	public static ColorStateList ensureDefaultColor(ColorStateList colors) {
		if (colors == null) {
			return ColorStateList.valueOf(Color.TRANSPARENT);
		}
		// Only on API 22 to 27, a fully transparent default paired with a visible
		// enabled-and-pressed color logs a warning. The list is returned unchanged either way.
		if (Build.VERSION.SDK_INT >= 22
				&& Build.VERSION.SDK_INT <= 27
				&& Color.alpha(colors.getDefaultColor()) == Color.TRANSPARENT
				&& Color.alpha(colors.getColorForState(ENABLED_PRESSED_STATE, Color.TRANSPARENT))
						!= Color.TRANSPARENT) {

			Log.w(
					TAG,
					"Use a non-transparent color for the default color as it will be used to finish"
							+ " ripple animations.");
		}
		return colors;
	}

	/**
	 * Returns true only when the states include state_enabled and at least one of focused, pressed
	 * or hovered, in any order. An empty array gives false.
	 */
	public static boolean hasEnabledAndActiveState(int[] state) {
		boolean hasEnabled = false;
		boolean hasActive = false;
		for (int stateValue : state) {
			if (stateValue == android.R.attr.state_enabled) {
				hasEnabled = true;
			} else if (stateValue == android.R.attr.state_focused
					|| stateValue == android.R.attr.state_pressed
					|| stateValue == android.R.attr.state_hovered) {
				hasActive = true;
			}
		}
		return hasEnabled && hasActive;
	}

	public static final class RippleDrawableFactory {
		public static Drawable createRippleDrawable(Context context, int inset) {
			return buildRippleDrawable(context, inset);
		}

		private static Drawable buildRippleDrawable(Context context, int inset) {
			final GradientDrawable gradientDrawable = new GradientDrawable();

			gradientDrawable.setColor(Color.WHITE);
			gradientDrawable.setShape(GradientDrawable.OVAL);

			// The oval shrinks by the inset in pixels on each of the four sides.
			final InsetDrawable insetDrawable = new InsetDrawable(gradientDrawable, inset, inset, inset, inset);

			final ColorStateList background = ColorStateList.valueOf(Color.TRANSPARENT);

			// If the attribute points at a resource, that color list is loaded; otherwise its raw
			// data is used as one color. If the attribute cannot be resolved, the ripple is
			// transparent.
			TypedValue tv = FeatureFlags.resolveAttribute(context, R.attr.colorControlHighlight);
			final ColorStateList color = tv != null
					? (tv.resourceId != 0 ? ColorResources.getColorStateList(context, tv.resourceId) : ColorStateList.valueOf(tv.data))
					: null;
			ColorStateList rippleColor = color != null ? color : background;
			// With a null mask, the ripple is clipped to the inset white oval used as content.
			return new RippleDrawable(rippleColor, null, insetDrawable);
		}
	}
}
