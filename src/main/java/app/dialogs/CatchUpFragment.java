package app.dialogs;

import androidx.fragment.app.DialogFragment;

import com.nornefen.player.parent.parentmodel.EPGChannel;

/**
 * Catch-up programme list of one channel; picking an archived programme closes it and hands the
 * channel and the programme's position to launcher.
 */
public class CatchUpFragment extends DialogFragment {
    /**
     * Channel whose archive is listed; it goes back to launcher with the picked position.
     */
    public EPGChannel target;
    public CatchUpLauncher launcher;

    public interface CatchUpLauncher {
        void play(EPGChannel channel, int position);
    }
}
