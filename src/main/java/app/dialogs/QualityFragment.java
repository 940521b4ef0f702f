package app.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * Single-choice list; a click closes it and reports the chosen position to listener.
 */
public class QualityFragment extends DialogFragment {
    public QualityListener listener;
    /**
     * The chosen position, which is the value given to onOrderChanged.
     */
    public int selectedIndex;

    public interface QualityListener {
        void onOrderChanged(int order);
    }
}
