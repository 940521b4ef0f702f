/*
 * Gives one touch listener class to several screens' press-and-release controls. The constructor
 * pairs a target with a kind number, and onTouch casts the target to the type that kind expects
 * and runs that screen's handling. Each branch follows one gesture pattern: a press shows a
 * highlight and claims the gesture, a release clears it and runs the control's action, and a
 * cancel only clears it. A target whose type doesn't match its kind throws ClassCastException on
 * the first touch.
 */
package app.dialogs;

import android.view.MotionEvent;
import android.view.View;

import app.dispatch.ListenerDispatcher;
import app.playlist.ui.AddXcFragment;
import app.selection.ResumeFilterFragment;

import com.nornefen.player.xc.mobile.activities.EpisodeActivity;
import com.nornefen.player.xc.mobile.activities.MobileAccountActivity;
import com.nornefen.skyvip.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class ActionTouchListener implements View.OnTouchListener {

    /**
     * Screen whose views and methods the chosen branch uses; its runtime type must match kind.
     */
    public final Object target;
    /**
     * Selects the branch: 0 color picker, 1 episode screen, 2 account screen, 3 filter screen, any
     * other value the add-playlist screen.
     */
    public final int kind;

    public ActionTouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 0: { // ColorPickerFragment back button
                ColorPickerFragment self = (ColorPickerFragment) target;
                // A cancelled gesture only clears the tint and then falls through to return false,
                // so an interrupted press never runs the action.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.trans_parent));
                }
                // Returning true for the press claims the gesture, so Android sends the matching
                // release to this listener; release and cancel return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.hover_color));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The release clears the tint, casts the picker's listener to
                    // ListenerDispatcher so applyColors runs, and then closes the dialog; a
                    // listener of any other type throws here.
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.trans_parent));
                    ((ListenerDispatcher) self.listener).applyColors();
                    self.dismiss();
                }
                return false;
            }
            case 1: { // EpisodeActivity back button
                EpisodeActivity self = (EpisodeActivity) target;
                // 0 and 1 are ACTION_DOWN and ACTION_UP; CANCEL clears the tint as in every other
                // case.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.trans_parent));
                }
                if (event.getAction() == 0) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.hover_color));
                    return true;
                } else if (event.getAction() == 1) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.trans_parent));
                    self.finish();
                }
                return false;
            }
            case 2: { // MobileAccountActivity back button
                MobileAccountActivity self = (MobileAccountActivity) target;
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.trans_parent));
                }
                if (event.getAction() == 0) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.hover_color));
                    return true;
                } else if (event.getAction() == 1) {
                    self.backButton.setColorFilter(self.getResources().getColor(R.color.trans_parent));
                    self.finish();
                }
                return false;
            }
            case 3: { // ResumeFilterFragment select-all text
                ResumeFilterFragment self = (ResumeFilterFragment) target;
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    self.selectAllText.setTextColor(self.getResources().getColor(R.color.gray));
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    self.selectAllText.setTextColor(self.getResources().getColor(R.color.hover_text_color));
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    self.selectAllText.setTextColor(self.getResources().getColor(R.color.gray));
                    // Toggles on whether namesList is empty. Example: with three names held, a tap
                    // deselects all in the adapter, swaps in a new empty list and shows the
                    // deselect label; the next tap finds it empty, reselects all and fills a new
                    // list from selectedNames.
                    if (self.namesList.size() == 0) {
                        self.adapter.setAllDeselected(false);
                        self.namesList = new ArrayList<>();
                        self.namesList.addAll(Arrays.asList(self.selectedNames));
                        self.selectAllText.setText(self.wordModels.getSelect_all());
                    } else {
                        self.adapter.setAllDeselected(true);
                        self.namesList = new ArrayList<>();
                        self.selectAllText.setText(self.wordModels.getDeselect_all());
                    }
                }
                return false;
            }
            // Any kind outside 0 to 3 lands here, so its target must be an AddXcFragment.
            default: { // AddXcFragment hover view
                AddXcFragment self = (AddXcFragment) target;
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    self.hoverView.setVisibility(View.GONE);
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    self.hoverView.setVisibility(View.VISIBLE);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    self.hoverView.setVisibility(View.GONE);
                    // Submission runs only on release, after the hover view is hidden.
                    self.submitPlaylist();
                }
                return false;
            }
        }
    }
}
