// Stand-in for appcompat's AppCompatResources.getColorStateList under the name the copied ripple
// helper (app.ripple.RippleHelper) uses.
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

public final class ColorResources {

    public static ColorStateList getColorStateList(Context context, int resId) {
        return AppCompatResources.getColorStateList(context, resId);
    }
}
