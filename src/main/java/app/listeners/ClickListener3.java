package app.listeners;

import android.view.View;

import com.nornefen.player.ItemClickListener;
import com.nornefen.player.parent.view.ExpandableTextView;

import app.dialogs.AccountFragment;
import app.dialogs.DescriptionFragment;
import app.dialogs.ExitDialogFragment;
import app.dialogs.ExternalPlayerFragment;
import app.dialogs.FullEpgFragment;
import app.dialogs.SubtitleTrackFragment;
import app.dispatch.LiveSortFragment;
import app.selection.LanguageFragment;

/**
 * kind selects the cast applied to target, so the two must match. Any kind not listed treats
 * target as a LanguageFragment whose cancel button was pressed.
 */
public final class ClickListener3 implements View.OnClickListener {
    /**
     * Only 3 to 8, 10 and 11 have their own branch; 9 and every other value fall to the
     * LanguageFragment default.
     */
    public final int kind;
    public final Object target;

    /**
     * Arguments come as target, then kind: the reverse of the field order.
     */
    public ClickListener3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 3:
                ((LiveSortFragment) target).dismiss();
                break;
            case 4:
                // A tap outside the account panel closes it.
                ((AccountFragment) target).dismiss();
                break;
            case 5:
                DescriptionFragment descFragment = (DescriptionFragment) target;
                // This cast fails unless the fragment's listener is an ItemClickListener, whose
                // activity is then recreated.
                ItemClickListener dialogCallback = (ItemClickListener) descFragment.listener;
                // Continue closes the dialog and starts the screen again, so the activation state
                // is asked for once more.
                descFragment.dismiss();
                dialogCallback.activity.recreate();
                break;
            case 6:
                ExitDialogFragment exitDialog = (ExitDialogFragment) target;
                // The listener is told about the cancel before the dialog is dismissed.
                exitDialog.listener.onCancel();
                exitDialog.dismiss();
                break;
            case 7:
                ExternalPlayerFragment extFragment = (ExternalPlayerFragment) target;
                // The listener gets the chosen index before the dialog is dismissed.
                extFragment.listener.onSortSelected(extFragment.selectedIndex);
                extFragment.dismiss();
                break;
            case 8:
                ((FullEpgFragment) target).dismiss();
                break;
            case 10:
                ((SubtitleTrackFragment) target).dismiss();
                break;
            case 11:
                ExpandableTextView textView = (ExpandableTextView) target;
                // Each click switches between the trimmed and the full text.
                textView.collapsed = !textView.collapsed;
                // The flag is flipped first, so the refresh reads the new state.
                textView.refreshDisplayedText();
                break;
            // A target of the wrong type fails with ClassCastException at click time, not when the
            // listener is built.
            default:
                ((LanguageFragment) target).dismiss();
                break;
        }
    }
}
