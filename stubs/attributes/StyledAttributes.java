// Stand-in for material's ThemeEnforcement.obtainStyledAttributes under the name the copied radio button
// (theme.ThemedRadioButton) uses; it hands on to ThemeEnforcement.
package attributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.internal.ThemeEnforcement;

public final class StyledAttributes {

    public static TypedArray obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return ThemeEnforcement.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }
}
