/*
 * Shows a full-screen checklist of the names in the stored movie resume list (mode 1) or series
 * resume list (mode 2), and on OK removes the checked entries from that list. The opener sets
 * context and mode before the view is created. onCreateView loads the chosen list into the
 * parallel arrays allNames and checkedStates, which back a HideCategoryAdapter. Row toggles arrive
 * through DispatchListener case 0, which edits selectedNames so that it holds the unchecked names,
 * the ones to keep. onClick saves only those, clears the recent state of every listed entry in
 * AppSession, then restores that state for the saved ones.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.skyvip.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.session.AppSession;
import app.dispatch.HideCategoryAdapter;
import app.listeners.ResumeSeriesSourceType;
import app.listeners.ResumeSourceType;
import api.ApiClient;
import app.prefs.WordModelsProvider;

public class ClearRecentFragment extends DialogFragment
        implements View.OnClickListener {
    public static final int DEFAULT_MODE = 0;
    /**
     * Resumes loaded in mode 1. On OK they are matched by name against selectedNames, and every
     * one of them has its session state cleared.
     */
    public List<ResumeModel> movieResumes = new ArrayList<>();
    /**
     * Series counterpart of movieResumes, loaded in mode 2 and used the same way on OK.
     */
    public List<ResumeSeriesModel> seriesResumes = new ArrayList<>();
    /**
     * Raw list of the names to keep, meaning the unchecked rows. It is filled with every name at
     * load time, shrinks when DispatchListener case 0 reports a checked row, and is emptied or
     * refilled by the select-all toggle.
     */
    public ArrayList selectedNames = new ArrayList<>();
    /**
     * Read by both switches in onCreateView and again in onClick, so it must be set before the
     * view is created.
     */
    public int mode;
    public Context context;
    public TextView headerText;
    public Button okButton;
    public Button cancelButton;
    public Button selectAllButton;
    public RecyclerView recyclerView;
    public HideCategoryAdapter adapter;
    public ApiClient settings;
    public WordModels words = new WordModels();
    /**
     * Parallel to checkedStates and indexed by row: allNames[i] is the label of row i. Both arrays
     * are sized to the loaded list, and DispatchListener case 0 looks a name up by its row index.
     */
    public String[] allNames;
    public boolean[] checkedStates;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to run before the dialog is built, which is why it sits in onCreate rather
        // than onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.fragment_hide_categories, group, false);
        this.headerText = (TextView) view.findViewById(R.id.txt_header);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerGroups);
        this.okButton = (Button) view.findViewById(R.id.btn_ok);
        this.cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        this.selectAllButton = (Button) view.findViewById(R.id.btn_all);
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.selectAllButton.setOnClickListener(this);
        // Store that supplies and saves the resume lists, and on OK the recent lists as well.
        this.settings = new ApiClient(this.context);
        WordModels models = WordModelsProvider.getWords(this.context);
        this.words = models;
        // Mode 0 shows a fixed header and loads no list, so its list stays empty.
        switch (this.mode) {
            case 0:
                this.headerText.setText("Select channel names that you want to clear.");
                allNames = new String[0];
                checkedStates = new boolean[0];
                break;
            case 1:
                this.headerText.setText(models.getClear_movie_header());
                break;
            case 2:
                this.headerText.setText(models.getClear_series_header());
                break;
        }

        // Button labels come from the same loaded word set as the mode 1 and 2 headers.
        this.okButton.setText(this.words.getOk());
        this.selectAllButton.setText(this.words.getSelect_all());
        this.cancelButton.setText(this.words.getCancel());
        switch (this.mode) {
            case 1:
                // The fresh list is replaced at once by the stored one. selectedNames restarts
                // empty so that a rebuilt view carries no old names.
                this.movieResumes = new ArrayList<>();
                this.selectedNames = new ArrayList<>();
                this.movieResumes = this.settings.getMovieResumes();
                allNames = new String[movieResumes.size()];
                checkedStates = new boolean[movieResumes.size()];

                // Every name starts in selectedNames, and checkedStates holds Java's default
                // false, so nothing is checked and everything is kept. Example: resumes "A" and
                // "B" give allNames [A, B], selectedNames [A, B] and checkedStates [false, false].
                for (int index = 0; index < this.movieResumes.size(); ++index) {
                    selectedNames.add(movieResumes.get(index).getName());
                    allNames[index] = movieResumes.get(index).getName();
                }
                break;
            case 2:
                this.seriesResumes = new ArrayList<>();
                this.selectedNames = new ArrayList<>();
                this.seriesResumes = this.settings.getSeriesResumes();
                allNames = new String[seriesResumes.size()];
                checkedStates = new boolean[seriesResumes.size()];

                for (int index = 0; index < this.seriesResumes.size(); ++index) {
                    selectedNames.add(seriesResumes.get(index).getName());
                    allNames[index] = this.seriesResumes.get(index).getName();
                }
                break;
        }

        // DispatchListener with case 0 sends each row toggle to its two-argument invoke, which
        // edits this fragment's selectedNames.
        this.adapter = new HideCategoryAdapter(allNames, checkedStates, new DispatchListener(this, 0));
        RecyclerView list = this.recyclerView;
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
        getDialog().setOnKeyListener(new KeyDispatchListener(this, 0));
        return view;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_all) {
            // An empty selectedNames means every row is checked, or that there are no rows at all.
            // In that case all rows are unchecked and every name is kept again; otherwise all rows
            // are checked and nothing is kept. Example: with 3 rows and only 1 checked, the first
            // press checks all 3 and the second press unchecks them again.
            if (this.selectedNames.size() == 0) {
                adapter.setAllChecked(false);
                this.selectedNames = new ArrayList<>();
                this.selectedNames.addAll(Arrays.asList(allNames));
                selectAllButton.setText(words.getSelect_all());
            } else {
                adapter.setAllChecked(true);
                this.selectedNames = new ArrayList<>();
                selectAllButton.setText(words.getDeselect_all());
            }
        } else if (id == R.id.btn_cancel) {
            this.dismiss();
        } else if (id == R.id.btn_ok) {
            // The dialog is dismissed first; the saving below still reads this fragment's fields.
            this.dismiss();
            switch (this.mode) {
                case 1: {
                    ApiClient store = this.settings;
                    ArrayList<ResumeModel> kept = new ArrayList<>();
                    // kept follows the order of selectedNames. Each name takes the first loaded
                    // resume whose name matches it, ignoring case.
                    for (String name : (ArrayList<String>) this.selectedNames) {
                        for (ResumeModel model : this.movieResumes) {
                            if (name.equalsIgnoreCase(model.getName())) {
                                kept.add(model);
                                break;
                            }
                        }
                    }
                    // From here on, the stored list holds only the kept resumes.
                    store.saveMovieResumes(kept);

                    // Every loaded resume, kept or not, is first marked not recent in the session
                    // with position 0.
                    for (ResumeModel model : this.movieResumes) {
                        AppSession.getSession().updateMovieResume(model.getName(), model.getTmdb_id(), false, 0L, 0, ResumeSourceType.CLEAR);
                    }

                    // Re-read from the store, this gives the list just saved. Each entry regains
                    // the recent flag with its saved position and progress, so only the cleared
                    // entries end up not recent.
                    List<ResumeModel> remaining = this.settings.getMovieResumes();
                    if (remaining.size() > 0) {
                        for (ResumeModel model : remaining) {
                            AppSession.getSession().updateMovieResume(model.getName(), model.getTmdb_id(), true, model.getLast_position(), model.getPro(), ResumeRestoreCallback.INSTANCE);
                        }
                    }
                    // Written back as the players do, so the next clear's check sees what is left.
                    this.settings.updateMovies(AppSession.getInstance().getRecentMovies());
                    break;
                }
                case 2: {
                    ApiClient store = this.settings;
                    ArrayList<ResumeSeriesModel> kept = new ArrayList<>();
                    // Same name matching as in the movie case, applied to the series resumes.
                    for (String name : (ArrayList<String>) this.selectedNames) {
                        for (ResumeSeriesModel model : this.seriesResumes) {
                            if (name.equalsIgnoreCase(model.getName())) {
                                kept.add(model);
                                break;
                            }
                        }
                    }
                    store.saveSeriesResumes(kept);

                    // Clear-then-restore as for movies, using season and episode positions. An
                    // empty stored list simply skips the restore loop.
                    for (ResumeSeriesModel model : this.seriesResumes) {
                        AppSession.getSession().updateSeriesResume(model.getName(), false, 0, 0, ResumeSeriesSourceType.CLEAR);
                    }

                    for (ResumeSeriesModel model : this.settings.getSeriesResumes()) {
                        AppSession.getSession().updateSeriesResume(model.getName(), true, model.getSeason_pos(), model.getEpisode_pos(), ResumeSeriesSourceType.RESTORE);
                    }
                    // Recent series from the session are written back to the store, in the same
                    // way updateMovies does for movies.
                    this.settings.setRecentSeries(AppSession.getInstance().getRecentSeries());
                    break;
                }
            }
        }

    }
}
