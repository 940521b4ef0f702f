/*
 * Routes item events from list adapters back to the fragment that owns the list. The kind value
 * picks the type that target is cast to and how the two arguments are read. Kinds 0, 1, 3 and 4
 * take an Integer position and a Boolean click flag. Kinds 2 and 5, and every other value, take a
 * model object followed by an Integer position. If kind and target do not match, the cast throws a
 * ClassCastException. Every branch returns null.
 */
package app.dialogs;

import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;

import app.functional.ItemCallback;
import app.menu.PanelConfig;
import app.playlist.ui.LiveGroupFragment;
import app.playlist.ui.PinCheckListener;
import app.selection.CategoryFilterFragment;
import app.selection.SeasonFragment;
import app.tasks.DelayedRunnable;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.mobile.activities.MobileLiveActivity;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.Season;

import java.util.Collections;
import java.util.Objects;

public final class ActionCallback implements ItemCallback {
    /**
     * 0 is quality, 1 channel, 2 catch-up, 3 subtitle, 4 category filter and 5 season; any other
     * value is treated as a live group.
     */
    public final int kind;
    public final Fragment target;
	
    public ActionCallback(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object intent, Object model) {
        switch (kind) {
            case 0:
                QualityFragment qualityFragment = ((QualityFragment) target);
                Integer position = (Integer) intent;
                Boolean clicked = (Boolean) model;

                Objects.requireNonNull(qualityFragment);
                // The dialog is dismissed before the index is stored and the listener is told, so
                // the listener always receives the index just stored. A null flag fails on
                // unboxing.
                if (clicked) {
                    qualityFragment.dismiss();
                    qualityFragment.selectedIndex = position;
                    qualityFragment.listener.onOrderChanged(qualityFragment.selectedIndex);
                }
                return null;
			case 1:
				ChannelFragment channelFragment = ((ChannelFragment) target);
				Integer position1 = (Integer) intent;
				Boolean clicked1 = (Boolean) model;
				
				Objects.requireNonNull(channelFragment);
				if (clicked1) {
					// A channel pick only records the index; the dialog stays open and no one is
					// notified.
					channelFragment.selectedIndex = position1;
				}
				return null;
			case 2:
				CatchUpFragment catchUpFragment = ((CatchUpFragment) target);
				CatchUpEpg catchUpEpg = (CatchUpEpg) intent;
				Integer position2 = (Integer) model;

				Objects.requireNonNull(catchUpFragment);
				// Only entries with has_archive equal to 1 are played, at the given position for
				// the fragment's target. Any other value shows a toast and leaves the dialog open.
				if (catchUpEpg.getHas_archive() == 1) {
					catchUpFragment.dismiss();
					catchUpFragment.launcher.play(catchUpFragment.target, position2);
				} else {
					Toast.makeText(catchUpFragment.getContext(), "This program can not be play.", Toast.LENGTH_SHORT).show();
				}
				return null;
			case 3:
				SubtitleTrackFragment subtitleFragment = (SubtitleTrackFragment) target;
				Integer position3 = (Integer) intent;
				Boolean clicked3 = (Boolean) model;

				Objects.requireNonNull(subtitleFragment);
				if (clicked3) {
					subtitleFragment.dismiss();
					subtitleFragment.selectedIndex = position3;
					subtitleFragment.trackListener.onIndexSelected(subtitleFragment.selectedIndex);
				}
				return null;
			case 4:
				CategoryFilterFragment filterFragment = (CategoryFilterFragment) target;
				Integer position4 = (Integer) intent;
				Boolean clicked4 = (Boolean) model;

				Objects.requireNonNull(filterFragment);
				if (clicked4) {
					// A checked row adds the category id at that position if it is absent. An
					// unchecked row removes every copy of that id, so each id appears at most
					// once. For example, unchecking position 2 drops all entries equal to
					// categoryIds[2].
					if (!filterFragment.selectedIds.contains(filterFragment.categoryIds[position4])) {
						filterFragment.selectedIds.add(filterFragment.categoryIds[position4]);
					}
				} else {
					if (filterFragment.selectedIds.contains(filterFragment.categoryIds[position4])) {
						filterFragment.selectedIds.removeAll(Collections.singletonList(filterFragment.categoryIds[position4]));
					}
				}
				return null;
			case 5:
				SeasonFragment seasonFragment = (SeasonFragment) target;
				Season season = (Season) intent;
				Integer position5 = (Integer) model;

                // The constraint animation starts first, and the DelayedRunnable of kind 2 then
                // handles the season 500 ms later on this thread's looper.
                seasonFragment.animateConstraints(false);
                new Handler().postDelayed(new DelayedRunnable(seasonFragment, season, position5, 2), 500);
				return null;
			default: 
				LiveGroupFragment liveFragment = ((LiveGroupFragment) target);
				CategoryModel groupModel = (CategoryModel) intent;
				Integer position_ = (Integer) model;

				Objects.requireNonNull(liveFragment);
				// A group listed in PanelConfig.menuItems needs the parental PIN while parental
				// control is on. Every other group opens MobileLiveActivity directly.
				if (PanelConfig.menuItems.contains(groupModel.getId()) && liveFragment.apiClient.isParentalControlEnabled()) {
					androidx.fragment.app.FragmentManager fragmentManager = liveFragment.getChildFragmentManager();
					androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
					// If a dialog tagged "fragment_lock" is already present, it goes to q0_2.l
					// with the transaction instead of a second PIN dialog being shown.
					Fragment prev = fragmentManager.findFragmentByTag("fragment_lock");
					if (prev != null) {
						q0_2.l(ft, prev);
					} else {
						LockFragment pinDialogFragment = LockFragment.newInstance(liveFragment.apiClient.getParentalPin());
						// The listener keeps the position so the chosen group can be opened once
						// the PIN is accepted.
						pinDialogFragment.listener = new PinCheckListener(liveFragment, position_);
						pinDialogFragment.show(fragmentManager, "fragment_lock");
					}
				} else {
					Intent intent_ = new Intent(liveFragment.m(), MobileLiveActivity.class);
					// The activity receives the tapped group's index under "category_pos".
					intent_.putExtra("category_pos", position_);
					liveFragment.e0(intent_);
				}
				return null;
        }
    }
}
