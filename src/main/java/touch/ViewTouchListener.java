package touch;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.menu.PanelConfig;
import app.selection.CategoryFilterFragment;
import app.selection.CategoryFilterRunnable;
import app.selection.EpisodeFragment;

import com.nornefen.skyvip.R;

import java.util.Objects;

/**
 * Touch handler of the phone pickers' text buttons; kind picks the branch, and any kind other
 * than 1 treats owner as a CategoryFilterFragment. Each branch follows one press pattern: DOWN
 * shows the pressed look and returns true so the UP arrives, CANCEL and UP restore the idle look,
 * and only UP acts.
 */
public final class ViewTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    /**
     * owner must match kind, EpisodeFragment for 1 and CategoryFilterFragment otherwise, or the
     * cast in onTouch throws.
     */
    public ViewTouchListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (kind) {
            case 1: {
                EpisodeFragment episodeFragment = (EpisodeFragment) owner;
                // Casting null succeeds, so a null owner throws here on the first touch.
                Objects.requireNonNull(episodeFragment);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    episodeFragment.seeAllText.setTextColor(episodeFragment.getResources().getColor(R.color.hover_text_color));
                    // Consuming the DOWN is what makes the view receive the rest of the gesture.
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    episodeFragment.seeAllText.setTextColor(episodeFragment.getResources().getColor(R.color.gray));
                }
                // See all closes the strip, which leaves the full episode list of the screen.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    episodeFragment.dismiss();
                }
                // Only DOWN is consumed; every other event is also left to the view's own
                // handling.
                return false;
            }
            default: {
                CategoryFilterFragment filterFragment = (CategoryFilterFragment) owner;
                Objects.requireNonNull(filterFragment);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    filterFragment.hoverView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    filterFragment.hoverView.setVisibility(View.GONE);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The checked ids are stored as the hidden categories of the list the dialog
                    // was opened for: mode 0 live, 1 movies, 2 series.
                    switch (filterFragment.mode) {
                        case 0:
                            // The panel settings and the repository get the same ids, so both hold
                            // the same hidden set.
                            PanelConfig.updateLiveCategories(filterFragment.selectedIds, filterFragment.context);
                            filterFragment.categoryRepository.setHiddenLiveCategories(filterFragment.selectedIds);
                            break;
                        case 1:
                            PanelConfig.updateMovieCategories(filterFragment.selectedIds, filterFragment.context);
                            filterFragment.categoryRepository.setHiddenMovieCategories(filterFragment.selectedIds);
                            break;
                        case 2:
                            PanelConfig.updateSeriesCategories(filterFragment.selectedIds, filterFragment.context);
                            filterFragment.categoryRepository.setHiddenSeriesCategories(filterFragment.selectedIds);
                            // A mode other than 0, 1 or 2 stores nothing but still closes the
                            // dialog.
                            break;
                    }
                    filterFragment.animateGuidelines(false);
                    // The dialog closes 500 ms after the hide animation starts.
                    new Handler().postDelayed(new CategoryFilterRunnable(filterFragment, 1), 500);
                }
                return false;
            }
        }
    }
}
