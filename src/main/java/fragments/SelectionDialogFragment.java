package fragments;

import androidx.fragment.app.DialogFragment;

/**
 * Track choice dialog of the phone movie player (audio or subtitle track).
 */
public class SelectionDialogFragment extends DialogFragment {
}
