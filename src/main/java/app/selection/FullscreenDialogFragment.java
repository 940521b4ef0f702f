package app.selection;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * Base for the player overlays; the window never takes focus, so key input stays with the activity
 * below.
 */
public class FullscreenDialogFragment extends DialogFragment {
    
    // Keeps the dialog window unfocusable and the navigation bar hidden
    @Override
    public final void N() {
        // Sticky immersive mode lets a swipe show the bars briefly before they hide again.
        n0.getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        );
        
        Window window = n0.getWindow();
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }
    
    public final void dismissAndRestoreUi() {
        // Dismisses the dialog, then applies the same window flags again while a dialog is still
        // held, keeping the navigation bar hidden.
        f0(false, false);
        if (n0 != null) {
            n0.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
            Window window = n0.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            );
        }
    }
}
