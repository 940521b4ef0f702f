/*
 * Lets the user choose which live, movie or series categories to hide, selected by mode 0, 1 or 2.
 * onCreateView loads that mode's categories and stored hidden ids from ApiClient into parallel
 * arrays of names, ids and check states, then shows them as a check list. Row toggles go through a
 * ListenerDispatcher in mode 1, and selectedIds holds the chosen ids. OK writes selectedIds for
 * the same mode, Select all toggles every row, and DialogKeyListener in mode 1 moves D-pad focus
 * from the list to the buttons.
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

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.dispatch.HideCategoryAdapter;
import app.dispatch.ListenerDispatcher;
import app.menu.PanelConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HideCategoriesFragment2 extends DialogFragment
        implements View.OnClickListener {

    Context context;
    List<CategoryModel> categories;
    TextView txtHeader;
    HideCategoryAdapter checkAdapter;

    RecyclerView recyclerGroups;
    Button btnOk, btnCancel, btnAll;

    /**
     * categoryNames, categoryIds and checkedStates share indexes: entry i of each describes
     * categories.get(i).
     */
    String[] categoryNames;
    public String[] categoryIds;
    boolean[] checkedStates;

    /**
     * The Select all button swaps in a new list instead of changing this one.
     */
    public List<String> selectedIds = new ArrayList<>();

    HideCategoriesCallback listener;
    ApiClient database;

    public interface HideCategoriesCallback {
    }

    public static final int DEFAULT_MODE = 0;

    /**
     * Must be 0, 1 or 2 when the view is built, because only those cases set categories and
     * selectedIds.
     */
    public int mode = DEFAULT_MODE;
    WordModels words = new WordModels();

    /**
     * The dialog for the categories of mode, reporting to listener.
     */
    public static HideCategoriesFragment2 newInstance(Context context, int mode, HideCategoriesCallback listener) {
        HideCategoriesFragment2 fragment = new HideCategoriesFragment2();
        fragment.context = context;
        fragment.mode = mode;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the system, the dialog has lost the fields its opener set, so it closes.
        if (this.context == null) {
            this.dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(
                R.layout.fragment_hide_categories,
                container,
                false
        );

        txtHeader = view.findViewById(R.id.txt_header);
        recyclerGroups = view.findViewById(R.id.recyclerGroups);
        btnOk = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnAll = view.findViewById(R.id.btn_all);
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        database = new ApiClient(context);
        words = WordModelsProvider.getWordModels(context);
        txtHeader.setText(words.getSelect_categories_you_want_to_hide());
        btnOk.setText(words.getOk());
        btnAll.setText(words.getSelect_all());
        btnCancel.setText(words.getCancel());

        switch (mode) {

            case 0:
                categories = database.getLiveCategories();
                selectedIds = database.getHiddenLiveCategories();
                break;

            case 1:
                categories = database.getMovieCategories();
                selectedIds = database.getHiddenMovieCategories();
                break;

            case 2:
                categories = database.getSeriesCategories();
                selectedIds = database.getHiddenSeriesCategories();
                break;

        }

        categoryNames = new String[categories.size()];
        categoryIds = new String[categories.size()];
        checkedStates = new boolean[categoryNames.length];
        for (int i = 0; i < categories.size(); i++) {
            CategoryModel item = categories.get(i);
            categoryNames[i] = item.getName();
            categoryIds[i] = item.getId();
            // A row starts checked when its id is among the stored hidden ids; a stored id with no
            // matching category gets no row but stays in selectedIds.
            checkedStates[i] = selectedIds.contains(item.getId());
        }
        checkAdapter = new HideCategoryAdapter(categoryNames, checkedStates, new ListenerDispatcher(this, 1));
        recyclerGroups.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerGroups.setAdapter(checkAdapter);
        getDialog().setOnKeyListener(new DialogKeyListener(this, 1));
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case (R.id.btn_ok):
                // Saves the same list twice for the current mode: once through PanelConfig with
                // the context, and once through the client.
                switch (mode) {

                    case 0:
                        PanelConfig.updateLiveCategories(selectedIds, context);
                        database.setHiddenLiveCategories(selectedIds);
                        break;

                    case 1:
                        PanelConfig.updateMovieCategories(selectedIds, context);
                        database.setHiddenMovieCategories(selectedIds);

                        break;

                    case 2:
                        PanelConfig.updateSeriesCategories(selectedIds, context);
                        database.setHiddenSeriesCategories(selectedIds);
                        break;

                }


                // With no listener this throws NullPointerException and the dialog stays open;
                // otherwise there is no break, so the case falls through to dismiss.
                Objects.requireNonNull(listener);
            case (R.id.btn_cancel):

                dismiss();
                break;

            case (R.id.btn_all):

                // Selects all while fewer ids are selected than exist; otherwise it clears all.
                // The list is emptied first, so addAll adds no id twice; its size never exceeds the
                // category count.
                if (selectedIds.size() < categoryIds.length) {
                    // For example, with 5 categories and 3 selected ids, one press checks all 5
                    // rows; a second press, with 5 of 5 selected, clears them.
                    checkAdapter.setAllChecked(true);
                    selectedIds = new ArrayList<>();
                    selectedIds.addAll(Arrays.asList(categoryIds));
                } else {
                    checkAdapter.setAllChecked(false);
                    selectedIds = new ArrayList<>();

                }

                break;
        }
    }
}
