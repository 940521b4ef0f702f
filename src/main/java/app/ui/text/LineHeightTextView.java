/*
 * A text view that takes its line height from Material text attributes. On construction, when
 * textAppearanceLineHeightEnabled resolves to true (the default), it looks for a line height in
 * the view's own attributes. Only if none is found does it read the text appearance style and
 * apply that style's line height. setTextAppearance applies the new style's line height in the
 * same way, and resolveDimension is the lookup both paths share.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.nornefen.skyvip.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {
    public LineHeightTextView(Context context, AttributeSet attrs) {
        // The context is wrapped with MaterialThemeOverlay so that a theme overlay in attrs
        // applies before the parent reads its style.
        super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
        Context themedContext = getContext();
        int hasValue = 1;
        // The attribute is read from the wrapped context returned by getContext, so an overlay can
        // turn the feature off.
        if (MaterialAttributes.resolveBoolean(themedContext, R.attr.textAppearanceLineHeightEnabled, true)) {
            Resources.Theme theme = themedContext.getTheme();
            int[] styleable = R.styleable.MaterialTextView;
            TypedArray attributes = theme.obtainStyledAttributes(attrs, styleable, android.R.attr.textViewStyle, 0);
            // Indexes 1 and 2 of MaterialTextView are tried in order; -1 means the view itself
            // sets no line height.
            int dimension = resolveDimension(themedContext, attributes, 1, 2);
            // Each TypedArray is recycled before the next one is obtained.
            attributes.recycle();
            // True only when dimension is -1, so the text appearance's line height is used only
            // when the view's own attributes give none.
            if ((dimension == -1 ? 0 : hasValue) == 0) {
                TypedArray lineAttributes = theme.obtainStyledAttributes(attrs, styleable, android.R.attr.textViewStyle, 0);
                // Index 0 holds the text appearance resource; -1 means none is set, and nothing is
                // applied.
                int resourceId = lineAttributes.getResourceId(0, -1);
                lineAttributes.recycle();
                if (resourceId != -1) {
                    applyLineHeight(theme, resourceId);
                }
            }
        }
    }

    /**
     * Tries each index in order and stops at the first non-negative pixel size. It returns -1 if
     * none is found: with indexes 1 and 2, a missing 1 falls through to 2.
     */
    public static int resolveDimension(Context context, TypedArray array, int... attrIds) {
        int result = -1;
        for (int index = 0; index < attrIds.length && result < 0; index++) {
            int attrIndex = attrIds[index];
            TypedValue value = new TypedValue();
            // A theme attribute reference is resolved against the current theme
            if (array.getValue(attrIndex, value) && value.type == 2) {
                TypedArray themeArray = context.getTheme().obtainStyledAttributes(new int[]{value.data});
                result = themeArray.getDimensionPixelSize(0, -1);
                themeArray.recycle();
            } else {
                // getDimensionPixelSize converts units such as sp or dp to pixels and returns -1
                // when the index is absent.
                result = array.getDimensionPixelSize(attrIndex, -1);
            }
        }
        return result;
    }

    public final void applyLineHeight(Resources.Theme theme, int styleResId) {
        TypedArray array = theme.obtainStyledAttributes(styleResId, R.styleable.MaterialTextAppearance);
        int lineHeight = resolveDimension(getContext(), array, 1, 2);
        array.recycle();
        // Any non-negative value is applied, including 0; -1 leaves the current line height.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    @Override
    public final void setTextAppearance(Context context, int styleResId) {
        // The parent applies the appearance first, so the line height set afterwards is the one
        // kept.
        super.setTextAppearance(context, styleResId);
        if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
            applyLineHeight(context.getTheme(), styleResId);
        }
    }
}
