/*
 * Gives a chip's view the outline of its chip drawable, which the platform uses for elevation
 * shadows and clipping from API 21.
 */
package app.chip.listeners;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {

        this.chip=chip;

    }

    @TargetApi(21)
    @Override
    public final void getOutline(View view, Outline outline) {
        ChipDrawable chipDrawable = (ChipDrawable) this.chip.getChipDrawable();
        if (chipDrawable != null) {
            chipDrawable.getOutline(outline);
        } else {
            // With no drawable to copy, alpha 0 makes any shadow cast from this outline invisible.
            outline.setAlpha(0.0f);
        }
    }
}
