package app.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * Option list of the players (such as the aspect ratios); the chosen position goes to an
 * OnOptionSelectedListener.
 */
public class OptionDialog extends DialogFragment {

    public interface OnOptionSelectedListener {
        /**
         * position is the index of the chosen option in the list shown.
         */
        void onOptionSelected(int position);
    }
}
