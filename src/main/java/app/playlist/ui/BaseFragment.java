/*
 * Base for these fragments: it supplies a default back-key handler and short accessors over the
 * Fragment getters.
 */
package app.playlist.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BaseFragment extends Fragment {
    /**
     * By default every key event is consumed by returning true; LiveGroupFragment overrides this
     * to consume only the back-key press.
     */
    public boolean onBackPressed(KeyEvent event) {
        return true;
    }

    // Short names the subclasses and their listeners call for the Fragment getters below.
    public FragmentActivity h() {
        return getActivity();
    }

    public FragmentManager k() {
        // Child manager, so dialogs shown through k() belong to the calling fragment.
        return getChildFragmentManager();
    }

    public Context m() {
        return getContext();
    }

    public Resources v() {
        return getResources();
    }

    public void e0(Intent intent) {
        startActivity(intent);
    }
}
