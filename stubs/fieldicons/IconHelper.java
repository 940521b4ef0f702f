// Stand-in for material's TextInputLayout end-icon delegate (EndIconDelegate) under the name the app's
// animation and click handlers (app.ui.handlers) use: it holds the end icon's view.
package fieldicons;

import android.widget.ImageView;

public class IconHelper {
    public ImageView iconView;
}
