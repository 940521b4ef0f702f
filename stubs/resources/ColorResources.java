// Stand-in for material's MaterialResources.getColorStateList under the name the copied radio button
// (theme.ThemedRadioButton) uses; it hands on to MaterialResources.
package resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

public final class ColorResources {

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }
}
