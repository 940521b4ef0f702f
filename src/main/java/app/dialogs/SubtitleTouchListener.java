/*
 * Routes touch events for several fragments through one listener, with the index choosing the
 * owner's class and the view that reacts: 0 the subtitle settings back button, 1 the resume
 * filter's save action, 2 the episode close button, 3 the category select-all label, 4 the M3U
 * submit, and any other index the XC password reveal button. Every branch follows one pattern:
 * ACTION_CANCEL (3) undoes the pressed look, ACTION_DOWN (0) shows it, and ACTION_UP (1) undoes it
 * and runs the action. The index given at construction must match the owner's class, or the cast
 * throws ClassCastException.
 */
package app.dialogs;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.skyvip.R;

import app.listeners.ResumeSeriesSourceType;
import app.listeners.ResumeSourceType;
import app.playlist.ui.AddM3uFragment;
import app.playlist.ui.AddXcFragment;
import app.selection.CategoryFilterFragment;
import app.selection.EpisodeFragment;
import app.selection.ResumeFilterFragment;
import app.session.AppSession;
import api.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SubtitleTouchListener implements View.OnTouchListener {
    /**
     * Fixed at construction; it selects the same onTouch branch for every event this listener
     * receives.
     */
    public final int index;
    /**
     * The fragment whose views the chosen branch changes; it is cast to that branch's class on
     * each event.
     */
    public final androidx.fragment.app.Fragment owner;

    public SubtitleTouchListener(androidx.fragment.app.Fragment m_, int i) {
        this.index = i;
        this.owner = m_;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Ends up nonzero only for ACTION_DOWN; returning true there keeps the view receiving the
        // rest of the gesture, including the ACTION_UP that runs the action, while all other
        // events return false.
        int handled;
        switch (index) {
            case 0:
                SubtitleSettingsFragment fragment = (SubtitleSettingsFragment) owner;
                int tag = SubtitleSettingsFragment.DEFAULT_TAG;
                // Throws NullPointerException at once if the listener was built with a null owner,
                // before any view is touched.
                Objects.requireNonNull(fragment);
                if (event.getAction() == 3) {
                    // A cancelled gesture restores the transparent filter without dismissing, so
                    // the dialog stays open.
                    fragment.backButton.setColorFilter(fragment.getResources().getColor(R.color.trans_parent));
                }

                if (event.getAction() == 0) {
                    fragment.backButton.setColorFilter(fragment.getResources().getColor(R.color.hover_color));
                    handled = 1;
                } else {
                    handled = 0;
                }

                if (event.getAction() == 1) {
                    fragment.backButton.setColorFilter(fragment.getResources().getColor(R.color.trans_parent));
                    // The dialog closes on release, not on press.
                    fragment.dismiss();
                    return handled != 0;
                }

                return handled != 0;

            case 1:
                ResumeFilterFragment fragment2 = (ResumeFilterFragment) owner;
                int defaultMode = ResumeFilterFragment.DEFAULT_MODE;
                Objects.requireNonNull(fragment2);
                if (event.getAction() == 3) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so hoverView appears only while the
                    // finger is down.
                    fragment2.hoverView.setVisibility(8);
                }

                if (event.getAction() == 0) {
                    fragment2.hoverView.setVisibility(0);
                    handled = 1;
                } else {
                    handled = 0;
                }

                if (event.getAction() == 1) {
                    fragment2.hoverView.setVisibility(8);
                    // Mode 1 rebuilds the movie resume list and mode 2 the series list; any other
                    // mode saves nothing but still runs the closing animation below.
                    int mode = fragment2.mode;
                    if (mode != 1) {
                        if (mode == 2) {
                            ApiClient repository = fragment2.categoryRepository;
                            ArrayList<ResumeSeriesModel> seriesModelList = new ArrayList<>();
                            // Keeps, in namesList order, the first series whose name matches each
                            // string ignoring case; a string with no match adds nothing, and
                            // series whose names differ only in case yield just the first.
                            for (String s : fragment2.namesList) {
                                for (ResumeSeriesModel series : fragment2.resumeSeriesList) {
                                    if (s.equalsIgnoreCase(series.getName())) {
                                        seriesModelList.add(series);
                                        break;
                                    }
                                }
                            }

                            repository.saveResumeSeriesList(seriesModelList);
                            // Clearing every series of the old full list before restoring the
                            // saved ones matters: entries dropped by the filter stay cleared,
                            // while kept ones get their season and episode positions back. In the
                            // reverse order the clearing loop would also wipe the kept entries.
                            for (ResumeSeriesModel series : fragment2.resumeSeriesList) {
                                AppSession.getInstance().updateSeriesResume(series.getName(), false, 0, 0, ResumeSourceType.CLEARED);
                            }

                            for (ResumeSeriesModel series : fragment2.categoryRepository.getResumeSeriesList()) {
                                AppSession.getInstance().updateSeriesResume(series.getName(), true, series.getSeason_pos(), series.getEpisode_pos(), ResumeSeriesSourceType.SAVED);
                            }
                            // Written back as the players do, so the next clear's check sees what
                            // is left.
                            repository.setRecentSeries(AppSession.getInstance().getRecentSeries());
                        }
                    } else {
                        ApiClient repository = fragment2.categoryRepository;
                        ArrayList<ResumeModel> modelList = new ArrayList<>();
                        for (String s : fragment2.namesList) {
                            for (ResumeModel model : fragment2.resumeList) {
                                if (s.equalsIgnoreCase(model.getName())) {
                                    modelList.add(model);
                                    break;
                                }
                            }
                        }

                        // Same clear-then-restore order as the series branch: each movie of the
                        // old list is reset to position 0, then each one in the repository's list
                        // gets its last position and getPro value back.
                        repository.saveResumeList(modelList);
                        for (ResumeModel model : fragment2.resumeList) {
                            AppSession.getInstance().updateMovieResume(model.getName(), model.getTmdb_id(), false, 0L, 0, CallbackKind.FIFTH);
                        }

                        List<ResumeModel> resumeModelList = fragment2.categoryRepository.getResumeList();
                        if (resumeModelList.size() > 0) {
                            for (ResumeModel model : resumeModelList) {
                                AppSession.getInstance().updateMovieResume(model.getName(), model.getTmdb_id(), true, model.getLast_position(), model.getPro(), CallbackKind.FOURTH);
                            }
                        }
                        repository.updateMovies(AppSession.getInstance().getRecentMovies());
                    }

                    // After saving, the guidelines animate out and a runnable built on fragment2
                    // is posted 500 ms later with a Handler created on the current thread.
                    fragment2.animateGuidelines(false);
                    new Handler().postDelayed(new androidx.activity.d(fragment2, 14), 500L);
                    return handled != 0;
                }

                return handled != 0;

            case 2:
                EpisodeFragment episodeFragment = (EpisodeFragment) owner;
                int episodeTag = EpisodeFragment.DEFAULT_MODE;
                Objects.requireNonNull(episodeFragment);
                if (event.getAction() == 3) {
                    episodeFragment.closeButton.setColorFilter(episodeFragment.getResources().getColor(R.color.trans_parent));
                }

                if (event.getAction() == 0) {
                    episodeFragment.closeButton.setColorFilter(episodeFragment.getResources().getColor(R.color.hover_color));
                    handled = 1;
                } else {
                    handled = 0;
                }

                if (event.getAction() == 1) {
                    episodeFragment.closeButton.setColorFilter(episodeFragment.getResources().getColor(R.color.trans_parent));
                    episodeFragment.dismiss();
                    return handled != 0;
                }

                return handled != 0;

            case 3:
                CategoryFilterFragment filterFragment = (CategoryFilterFragment) owner;
                int filterTag = CategoryFilterFragment.DEFAULT_MODE;
                Objects.requireNonNull(filterFragment);
                if (event.getAction() == 3) {
                    // Cancel and release both return the label to gray; only a press uses the
                    // hover text color.
                    filterFragment.selectAllText.setTextColor(filterFragment.getResources().getColor(R.color.gray));
                }

                if (event.getAction() == 0) {
                    filterFragment.selectAllText.setTextColor(filterFragment.getResources().getColor(R.color.hover_text_color));
                    handled = 1;
                } else {
                    handled = 0;
                }

                if (event.getAction() == 1) {
                    filterFragment.selectAllText.setTextColor(filterFragment.getResources().getColor(R.color.gray));
                    // Any partial selection, including none, selects everything. Only a full
                    // selection clears it. The comparison counts entries, so duplicate ids in
                    // selectedIds would make it count as full early; none are kept.
                    if (filterFragment.selectedIds.size() < filterFragment.categoryIds.length) {
                        filterFragment.adapter.setAllSelected(true);
                        // addAll cannot repeat ids that were already selected, since the existing
                        // entries are removed first.
                        filterFragment.selectedIds = new ArrayList<>();
                        filterFragment.selectedIds.addAll(Arrays.asList(filterFragment.categoryIds));
                        // The label then names the opposite action, so it offers deselect-all once
                        // everything is selected.
                        filterFragment.selectAllText.setText(filterFragment.wordModels.getDeselect_all());
                    } else {
                        filterFragment.adapter.setAllSelected(false);
                        // A fresh empty list replaces selectedIds instead of clearing the old one,
                        // so any other reference to the old list keeps its entries.
                        filterFragment.selectedIds = new ArrayList<>();
                        filterFragment.selectAllText.setText(filterFragment.wordModels.getSelect_all());
                    }

                    return handled != 0;
                }

                return handled != 0;

            case 4:
                AddM3uFragment addM3uFragment = (AddM3uFragment) owner;
                int m3uTag = AddM3uFragment.zeroCount;
                Objects.requireNonNull(addM3uFragment);
                if (event.getAction() == 3) {
                    addM3uFragment.hoverView.setVisibility(8);
                }

                if (event.getAction() == 0) {
                    addM3uFragment.hoverView.setVisibility(0);
                    handled = 1;
                } else {
                    handled = 0;
                }

                if (event.getAction() == 1) {
                    addM3uFragment.hoverView.setVisibility(8);
                    // The playlist is submitted only on release; a cancelled touch just hides
                    // hoverView.
                    addM3uFragment.submitPlaylist();
                    return handled != 0;
                }

                return handled != 0;

            // Every index other than 0 to 4 lands here, so the owner must then be an
            // AddXcFragment.
            default:
                AddXcFragment xcFragment = (AddXcFragment) owner;
                int xcTag = AddXcFragment.zeroCount;
                Objects.requireNonNull(xcFragment);
                if (event.getAction() == 3) {
                    xcFragment.eyeButton.setColorFilter(xcFragment.v().getColor(R.color.trans_parent));
                    // Input type 129 is text with the password variation (1 plus 128), which masks
                    // the characters; 1 is plain text.
                    xcFragment.passwordInput.setInputType(129);
                }

                // The password is readable only while the eye button is held: a press switches to
                // plain text, and release or cancel masks it again.
                if (event.getAction() == 0) {
                    xcFragment.eyeButton.setColorFilter(xcFragment.v().getColor(R.color.hover_color));
                    xcFragment.passwordInput.setInputType(1);
                    EditText input = xcFragment.passwordInput;
                    // Setting the selection to the text length puts the cursor after the last
                    // character once the input type has changed.
                    input.setSelection(input.getText().length());
                    handled = 1;
                } else {
                    handled = 0;
                }

                if (event.getAction() == 1) {
                    xcFragment.eyeButton.setColorFilter(xcFragment.v().getColor(R.color.trans_parent));
                    xcFragment.passwordInput.setInputType(129);
                    return handled != 0;
                }

                return handled != 0;
        }
    }
}
