/*
 * Base dialog fragment for the player overlays. Subclasses call i0() from onCreate to get the
 * full-screen style. onViewCreated then adjusts the dialog window and system bars on every view
 * creation. dismissAndRestoreUi closes the dialog and applies the same window settings again while
 * a dialog object is still returned.
 */
package app.selection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.nornefen.skyvip.R;

public class FullscreenDialogFragment extends DialogFragment {
    
    // Keeps the dialog window unfocusable and the navigation bar hidden
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Passing FLAG_NOT_FOCUSABLE as both value and mask sets only that flag and leaves the
        // other window flags as they were.
        getDialog().getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        
        Window window = getDialog().getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }
    
    public final void dismissAndRestoreUi() {
        dismiss();
        // The window is only touched while getDialog() still returns a dialog after dismiss().
        if (getDialog() != null) {
            getDialog().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
            Window window = getDialog().getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }

    // Short names the overlays call: the context, and the full-screen style set in onCreate.
    public Context m() {
        return getContext();
    }

    public void i0() {
        // setStyle only takes effect before the dialog is created, which is why subclasses call
        // this from onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }
}
