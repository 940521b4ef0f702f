// Stand-in for androidx's CompoundButtonCompat button-tint calls under the name the copied radio button
// (theme.ThemedRadioButton) uses; it hands on to CompoundButtonCompat.
package compat;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.widget.CompoundButtonCompat;

public final class ThemedCheckbox {

    public static final class Tint {

        public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
            CompoundButtonCompat.setButtonTintList(button, tint);
        }

        public static ColorStateList getButtonTintList(CompoundButton button) {
            return CompoundButtonCompat.getButtonTintList(button);
        }
    }
}
