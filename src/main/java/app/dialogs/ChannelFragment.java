package app.dialogs;

import androidx.fragment.app.DialogFragment;

/**
 * Channel list of the players; a click only records the chosen position.
 */
public class ChannelFragment extends DialogFragment {
    /**
     * Position of the last clicked channel; a click changes nothing else.
     */
    public int selectedIndex;
}
