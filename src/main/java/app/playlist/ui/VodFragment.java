/*
 * Shows the series of one category at a time in a two-column grid, with a sort spinner, a category
 * picker and a search button. onCreateView builds the views and reads the login type to set
 * nonXtreamMode. It then picks the first category in PurpleApp.seriesCache that has series and
 * loads that category with the saved series sort. selectedCategoryIndex is shared with the
 * category dialog and the click handler, which uses it to name the category when opening series
 * details. Touches tint the picker and search icon on press and act on release, and the back key
 * opens an exit dialog.
 */
package app.playlist.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.mobile.activities.MobileSearchActivity;
import com.nornefen.player.xc.mobile.activities.MobileSeriesInfoActivity;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

import java.util.ArrayList;

import app.session.AppSession;
import app.dialogs.ExitDialogFragment;
import app.dispatch.ListenerDispatcher;
import app.listeners.CallbackDispatcher;
import app.listeners.SeriesCallback;
import app.menu.PanelConfig;
import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.selection.SeriesGroupDialog;
import app.ui.adapters2.SeriesAdapter;
import app.ui.screens.FavoriteCallback;

public class VodFragment extends BaseFragment implements View.OnTouchListener {
    public ArrayList<CategoryModel> categories;
    public LinearLayout categoryLayout;
    public TextView categoryLabel;
    public TextView categoryText;
    /**
     * Series of the selected category as returned by AppSession; the adapter is built on this
     * result.
     */
    public RealmResults<SeriesModel> channelDisplay;
    public ImageView downArrow;
    public ApiClient fragPref;
    /**
     * Passed to every series query and to the category dialog.
     */
    public boolean nonXtreamMode;
    public ImageView searchIcon;
    /**
     * Index into categories of the category being shown; it stays 0 until onCreateView picks one.
     */
    public int selectedCategoryIndex;
    public SeriesAdapter seriesAdapter;
    public MaterialSpinner spinnerCat;
    public RecyclerView vodRecycler;
    public WordModels words;

    /**
     * These defaults hold only until onCreateView loads the word models and recomputes
     * nonXtreamMode.
     */
    public VodFragment() {
        WordModels wordModels = new WordModels();
        words = wordModels;
        selectedCategoryIndex = 0;
        nonXtreamMode = false;
    }

    @Override
    // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vodView = inflater.inflate(R.layout.fragment_vod, container, false);
        // The ApiClient supplies the login type, panel setting and series sort used below.
        fragPref = new ApiClient(m());
        // Any login type other than "xc", ignoring case, turns on nonXtreamMode.
        nonXtreamMode = !fragPref.getLoginType().equalsIgnoreCase("xc");
        words = WordModelsProvider.load(m());
        categoryLayout = (LinearLayout) vodView.findViewById(R.id.ly_choose_category);
        categoryLabel = (TextView) vodView.findViewById(R.id.txt_choose_category);
        categoryText = (TextView) vodView.findViewById(R.id.txt_category);
        downArrow = (ImageView) vodView.findViewById(R.id.image_down);
        searchIcon = (ImageView) vodView.findViewById(R.id.image_search);
        vodRecycler = (RecyclerView) vodView.findViewById(R.id.recycler_vod);
        categoryLabel.setText(words.getStr_choose_group());
        MaterialSpinner materialSpinner = (MaterialSpinner) vodView.findViewById(R.id.spinner);
        spinnerCat = materialSpinner;
        // The five labels are given in this order, so spinner positions 0 to 4 follow it: number,
        // added, rating, A-Z, Z-A.
        materialSpinner.setItems(new String[]{words.getOrder_by_number(), words.getOrder_by_added(), words.getOrder_by_rating(), words.getSort_a_z(), words.getSort_z_a()});
        spinnerCat.setOnItemSelectedListener(new CallbackDispatcher(this, 29));
        // The category row and the search icon share onTouch, which tells them apart by view id.
        categoryLayout.setOnTouchListener(this);
        searchIcon.setOnTouchListener(this);
        PanelConfig.apply(fragPref.getPanelSetting(), m());
        // Categories come from the shared series cache. If it is empty, only a toast is shown and
        // no adapter or click handler is set up.
        categories = PurpleApp.seriesCache;
        if (categories.size() == 0) {
            Toast.makeText(m(), words.getNo_series(), 0).show();
        } else {
            // start at the first category that has any series, else at the first one
            selectedCategoryIndex = 0;
            int position = 0;
            // The probe query uses sort 0 only to count results. For example, with categories A (0
            // series), B (3) and C (5), the loop stops at position 1 and B is shown. If no
            // category has series, the index stays 0.
            while (true) {
                if (position < categories.size()) {
                    RealmResults<SeriesModel> seriesList = AppSession.getInstance().getSeries(categories.get(position), "", nonXtreamMode, 0);
                    if (seriesList.size() > 0) {
                        selectedCategoryIndex = position;
                        break;
                    }
                    position++;
                } else {
                    break;
                }
            }
            categoryText.setText(categories.get(selectedCategoryIndex).getName());
            // The list on screen is fetched again, this time with the user's series sort rather
            // than the probe's sort 0.
            channelDisplay = AppSession.getInstance().getSeries(categories.get(selectedCategoryIndex), "", nonXtreamMode, fragPref.getSeriesSort());
            seriesAdapter = new SeriesAdapter(m(), channelDisplay, 1);
            // Two columns per row.
            vodRecycler.setLayoutManager(new GridLayoutManager(m(), 2));
            vodRecycler.setAdapter(seriesAdapter);
            seriesAdapter.listener = new SeriesAdapter.SeriesActionListener() {
                @Override
                public final void onSeriesClicked(SeriesModel model) {
                    // The category name is read through selectedCategoryIndex at click time, so it
                    // follows any later change to that field.
                    Intent seriesIntent = new Intent(VodFragment.this.m(), MobileSeriesInfoActivity.class);
                    seriesIntent.putExtra("name", model.getName());
                    seriesIntent.putExtra("category_name", categories.get(selectedCategoryIndex).getName());
                    VodFragment.this.startActivity(seriesIntent);
                }

                @Override
                public final void onSeriesPlayRequested(SeriesModel model, int position) {
                    // Calls setSeriesFavorite with true for this series and hands the grid
                    // position to FavoriteCallback.
                    AppSession.getInstance().setSeriesFavorite(model.getName(), true, new FavoriteCallback(VodFragment.this, position, 8));
                }

                @Override
                public final void onSeriesFavoriteToggled(SeriesModel model, int position) {
                    // Calls setSeriesFavorite with false for this series and hands the grid
                    // position to SeriesCallback.
                    AppSession.getInstance().setSeriesFavorite(model.getName(), false, new SeriesCallback(VodFragment.this, position, 7));
                }
            };
        }
        return vodView;
    }

    @Override
    public boolean onBackPressed(KeyEvent event) {
        // Acts only on the back key's down event (action 0, keycode 4); every other event returns
        // false so it passes on.
        if (event.getAction() == 0 && event.getKeyCode() == 4) {
            FragmentManager fm = k();
            FragmentTransaction transaction = fm.beginTransaction();
            Fragment previous = fm.findFragmentByTag("fragment_exit");
            // The "fragment_exit" tag prevents a second dialog; an existing one is passed to
            // q0_2.l with the new transaction instead.
            if (previous != null) {
                // the exit dialog is already there
                q0_2.l(transaction, previous);
            } else {
                ExitDialogFragment alert = ExitDialogFragment.newInstance(words.getExit(), words.getExit_description(), words.getOk(), words.getNo(), false);
                // VodExitListener closes the app on confirm.
                alert.listener = new VodExitListener(this);
                alert.show(fm, "fragment_exit");
            }
            // The back press counts as handled whether or not a new dialog was shown.
            return true;
        }
        return false;
    }

    @Override
    // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Any view other than the category row is treated as the search icon.
        if (v.getId() == R.id.ly_choose_category) {
            // On cancel (action 3) the colours go back to white, and handling falls through to the
            // final return false.
            if (event.getAction() == 3) {
                downArrow.setColorFilter(Color.parseColor("#ffffff"));
                categoryLabel.setTextColor(Color.parseColor("#ffffff"));
            }
            // Returning true on press (action 0) keeps the later events of the gesture coming to
            // this listener, so the release is seen.
            if (event.getAction() == 0) {
                downArrow.setColorFilter(v().getColor(R.color.hover_color));
                categoryLabel.setTextColor(v().getColor(R.color.hover_text_color));
                return true;
            }
            // On release (action 1) the colours reset and the series group dialog opens, unless
            // one tagged "series_group" already exists.
            if (event.getAction() == 1) {
                downArrow.setColorFilter(Color.parseColor("#ffffff"));
                categoryLabel.setTextColor(Color.parseColor("#ffffff"));
                FragmentManager fm = k();
                FragmentTransaction transaction = fm.beginTransaction();
                Fragment previous = fm.findFragmentByTag("series_group");
                if (previous != null) {
                    // the group dialog is already there
                    q0_2.l(transaction, previous);
                } else {
                    SeriesGroupDialog dialog = new SeriesGroupDialog();
                    // The dialog gets the same categories, the current index and the mode, with
                    // isLive false; its choice comes back through ListenerDispatcher.
                    dialog.categories = categories;
                    dialog.selectedIndex = selectedCategoryIndex;
                    dialog.nonXtreamMode = nonXtreamMode;
                    dialog.isLive = false;
                    dialog.listener = new ListenerDispatcher(this, 28);
                    dialog.show(fm, "series_group");
                }
            }
        } else {
            if (event.getAction() == 3) {
                searchIcon.setColorFilter(Color.parseColor("#ffffff"));
            }
            if (event.getAction() == 0) {
                searchIcon.setColorFilter(v().getColor(R.color.hover_color));
                return true;
            }
            if (event.getAction() == 1) {
                searchIcon.setColorFilter(Color.parseColor("#ffffff"));
                // A release on the search icon resets its tint and opens MobileSearchActivity.
                startActivity(new Intent(m(), MobileSearchActivity.class));
            }
        }
        // Release and cancel both end here with false.
        return false;
    }

}
