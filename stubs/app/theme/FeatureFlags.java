// Stand-in for material's MaterialAttributes.resolve under the name the copied ripple helper
// (app.ripple.RippleHelper) uses; null when the theme lacks the attribute.
package app.theme;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.material.resources.MaterialAttributes;

public final class FeatureFlags {

    public static TypedValue resolveAttribute(Context context, int attributeResId) {
        return MaterialAttributes.resolve(context, attributeResId);
    }
}
