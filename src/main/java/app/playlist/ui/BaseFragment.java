package app.playlist.ui;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * Default consumes every back press; subclasses return false to let the event through.
     */
    public boolean onBackPressed(KeyEvent event) {
        return true;
    }
}
