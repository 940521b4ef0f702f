package app.dialogs;

import android.widget.Toast;

import app.functional.ItemCallback;

import com.nornefen.player.xc.model.CatchUpEpg;

import java.util.Objects;

/**
 * List callback shared by the single-choice dialogs; kind picks the branch, and target must be the
 * fragment type that branch casts to. Any kind above 1 treats target as a FullEpgFragment.
 */
public final class DialogActionListener implements ItemCallback {
    public final int kind;
    public final Object target;

    public DialogActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                TrackSelectFragment trackFragment = (TrackSelectFragment) target;
                // Track rows pass the position first and the clicked flag second.
                Integer position = (Integer) first;
                Boolean clicked = (Boolean) second;
                Objects.requireNonNull(trackFragment);
                // Only a click dismisses and reports the track; focus moves are ignored.
                if (clicked) {
                    trackFragment.dismiss();
                    // Set before the call, so selectedPosition already holds the reported value.
                    trackFragment.selectedPosition = position;
                    trackFragment.trackListener.onSortSelected(trackFragment.selectedPosition);
                }
                return null;
            }
            case 1: {
                ExternalPlayerFragment playerFragment = (ExternalPlayerFragment) target;
                Integer position = (Integer) first;
                Boolean clicked = (Boolean) second;
                Objects.requireNonNull(playerFragment);
                // Only the choice is stored; the OK button reports it.
                if (clicked) {
                    playerFragment.selectedIndex = position;
                }
                return null;
            }
            default: {
                FullEpgFragment epgFragment = (FullEpgFragment) target;
                // EPG rows pass the programme first and its position second, the reverse of the
                // other kinds.
                CatchUpEpg epg = (CatchUpEpg) first;
                Integer position = (Integer) second;
                Objects.requireNonNull(epgFragment);
                // Only programmes with an archive are handed on; day separators and others show a
                // toast.
                if (epg.getHas_archive() == 1) {
                    epgFragment.dismiss();
                    // The listener receives displayList and the row position rather than the
                    // programme itself.
                    epgFragment.listener.onEpgSelected(epgFragment.displayList, position);
                } else {
                    Toast.makeText(epgFragment.getContext(), "This program can not be play.", Toast.LENGTH_SHORT).show();
                }
                return null;
            }
        }
    }
}
