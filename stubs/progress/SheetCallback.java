// Stand-in for the bottom sheet's MaterialShapeDrawable under the name the copied animator listener
// (app.ui.bottomsheet) uses; progress sets the drawable's corner interpolation.
package progress;

import com.google.android.material.shape.MaterialShapeDrawable;

public class SheetCallback extends MaterialShapeDrawable {

    public void onProgress(float progress) {
        setInterpolation(progress);
    }
}
