// Stand-in for material's password-toggle end-icon delegate under the name the app's click handler
// (app.ui.handlers) uses: it holds the field's text view and shows the icon checked while the
// password is visible.
package fieldicons;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

public class PasswordIconHelper extends IconHelper {
    public EditText editText;

    public void refreshState() {
        boolean masked = editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
        iconView.setActivated(!masked);
    }
}
