/*
 * Builds a two-column grid of movies for one category at a time and routes the user's actions from
 * it. On view creation it reads the playlist type, localized strings and saved sort order, takes
 * the shared category list, picks a starting category and fills a MovieAdapter with that
 * category's movies from AppSession. The categories list and categoryIndex are shared state that
 * the adapter listener, PinCallback and the group dialog read later, so movie actions use
 * whichever category is current when they fire. The back key and the touch handler open dialogs
 * that are looked up by tag.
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
import androidx.fragment.app.q0_2;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.mobile.activities.MobileSearchActivity;
import com.nornefen.player.xc.mobile.activities.MobileVodInfoActivity;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import app.dialogs.DispatchListener;
import app.dialogs.ExitDialogFragment;
import app.dialogs.LockFragment;
import app.dispatch.ListenerDispatcher;
import app.listeners.SeriesCallback;
import app.menu.PanelConfig;
import app.selection.SeriesGroupDialog;
import app.ui.adapters2.MovieAdapter;
import app.ui.screens.FavoriteCallback;

import api.ApiClient;
import app.prefs.WordModelsProvider;
import app.subtitles.SubtitleUrlBuilder;
import app.session.AppSession;
import app.data.ItemLoader;

import io.realm.RealmResults;

import java.util.ArrayList;

public class VodFragment2 extends BaseFragment implements View.OnTouchListener {

    /**
     * Raw list whose items are cast to CategoryModel at every use; after onCreateView it is the
     * same object as PurpleApp.liveCache, not a copy.
     */
    public ArrayList categories;
    /**
     * Index into categories of the category on screen; PinCallback and the adapter listener read
     * it at event time.
     */
    public int categoryIndex = ZERO;
    public MovieAdapter adapter;
    public static final int ZERO = 0;
    public RealmResults<MovieModel> movies;
    public ApiClient prefs;
    public WordModels strings = new WordModels();

    public LinearLayout layoutChooseCategory;
    public TextView textChooseCategory;
    public ImageView imageDown;
    public ImageView imageSearch;
    public RecyclerView recyclerVod;

    public TextView textCategory;
    public MaterialSpinner spinner;

    /**
     * True when the playlist type is anything other than "xc" in any letter case; it is passed to
     * every getMovies call and to the group dialog.
     */
    public boolean nonXtreamMode = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vod, container, false);
        prefs = new ApiClient(m());

        nonXtreamMode = !prefs.getPlaylistType().equalsIgnoreCase("xc");

        this.strings = WordModelsProvider.getWordModels(m());

        layoutChooseCategory = view.findViewById(R.id.ly_choose_category);
        textChooseCategory = view.findViewById(R.id.txt_choose_category);
        textCategory = view.findViewById(R.id.txt_category);
        imageDown = view.findViewById(R.id.image_down);
        imageSearch = view.findViewById(R.id.image_search);
        recyclerVod = view.findViewById(R.id.recycler_vod);

        textChooseCategory.setText(strings.getStr_choose_group());

        spinner = view.findViewById(R.id.spinner);
        // The five labels follow the order of the saved sort index, which selects the initial item
        // here and is also passed to getMovies below.
        spinner.setItems(strings.getOrder_by_number(), strings.getOrder_by_added(), strings.getOrder_by_rating(), strings.getSort_a_z(), strings.getSort_z_a());
        spinner.setSelectedIndex(prefs.getSortIndex());
        spinner.setOnItemSelectedListener(new DispatchListener(this, 20));

        // Both views share this fragment as their touch listener, and onTouch tells them apart by
        // view id.
        layoutChooseCategory.setOnTouchListener(this);
        imageSearch.setOnTouchListener(this);

        PanelConfig.applyConfig(prefs.getConfigValue(), m());

        categories = PurpleApp.liveCache;
        // With no categories a toast is shown and the view returned early, leaving adapter and
        // movies null and categoryIndex at 0.
        if (categories.size() == 0) {
            Toast.makeText(m(), strings.getNo_movies(), Toast.LENGTH_SHORT).show();
            return view;
        }

        // Start with the first category that has any movies, or the first one if none has
        categoryIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            // The probe uses sort index 0 because only the count matters; categories are queried
            // one by one, so with categories 0 and 1 empty and 2 filled the loop stops with
            // categoryIndex 2.
            if (AppSession.getInstance().getMovies((CategoryModel) categories.get(i), "", nonXtreamMode, 0).size() > 0) {
                categoryIndex = i;
                break;
            }
        }

        textCategory.setText(((CategoryModel) categories.get(categoryIndex)).getName());
        // The displayed list uses the saved sort order rather than the probe's 0.
        movies = AppSession.getInstance().getMovies((CategoryModel) categories.get(categoryIndex), "", nonXtreamMode, prefs.getSortIndex());

        adapter = new MovieAdapter(m(), movies, 1);
        recyclerVod.setLayoutManager(new GridLayoutManager(m(), 2));
        recyclerVod.setAdapter(adapter);

        // The callbacks look up categories.get(categoryIndex) when they run, so they act on the
        // category current at that moment, not the one at creation.
        adapter.listener = new MovieAdapter.MovieActionListener() {
            @Override
            public void onMovieClicked(MovieModel movie, int position) {
                // A click sends the movie name to setFavorite with false, and the callback is
                // given the adapter position.
                AppSession.getInstance().setFavorite(movie.getName(), false, new FavoriteCallback(VodFragment2.this, position, 9));
            }

            @Override
            public void onMovieFavoriteToggled(MovieModel movie, int position) {
                // Movies in a category whose id is in PanelConfig.pendingItems are never toggled,
                // whether parental control is on or off.
                if (!PanelConfig.pendingItems.contains(((CategoryModel) categories.get(categoryIndex)).getId())) {
                    AppSession.getInstance().setFavorite(movie.getName(), true, new SeriesCallback(VodFragment2.this, position, 8));
                }
            }

            @Override
            public void onMoviePlayRequested(MovieModel movie) {
                // The pin is asked only when the category is listed and parental control is
                // enabled; a listed category with control off opens directly.
                if (PanelConfig.pendingItems.contains(((CategoryModel) categories.get(categoryIndex)).getId()) && prefs.isParentalControlEnabled()) {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    Fragment existing = fragmentManager.findFragmentByTag("fragment_pin");
                    // An already open pin dialog is removed instead of opening another one
                    if (existing != null) {
                        q0_2.l(transaction, existing);
                    } else {
                        // The movie name goes to PinCallback, which opens the info screen itself
                        // when the dialog is dismissed.
                        LockFragment lockFragment = LockFragment.newInstance(prefs.getParentalPin());
                        lockFragment.listener = new PinCallback(VodFragment2.this, movie.getName());
                        lockFragment.show(fragmentManager, "fragment_pin");
                    }

                } else {
                    // Same extras as PinCallback sends: the movie name and the current category
                    // name.
                    Intent intent = new Intent(m(), MobileVodInfoActivity.class);
                    intent.putExtra("name", movie.getName());
                    intent.putExtra("category_name", ((CategoryModel) categories.get(categoryIndex)).getName());
                    e0(intent);
                }
            }
        };

        ItemLoader loader = new ItemLoader(m());
        // The URL built by SubtitleUrlBuilder and the request name and path all come from static
        // fields of PanelConfig.
        loader.load(
                SubtitleUrlBuilder.build(PanelConfig.urlPrefix, PanelConfig.urlSuffix),
                PanelConfig.requestName,
                PanelConfig.requestPath
        );
        loader.iptvLoadListener = new ListenerDispatcher(this, 29);

        return view;
    }

    @Override
    public final boolean onBackPressed(KeyEvent event) {
        // Only the key-down of BACK is consumed and returns true; its key-up and every other key
        // return false, so they pass on to other handlers.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The "fragment_exit" tag lets a second press find the open dialog instead of stacking
            // another one.
            Fragment existing = fragmentManager.findFragmentByTag("fragment_exit");
            if (existing != null) {
                q0_2.l(transaction, existing);
            } else {
                ExitDialogFragment exitDialog = ExitDialogFragment.newInstance(strings.getExit(), strings.getExit_description(), strings.getOk(), strings.getNo(), false);
                exitDialog.listener = new ExitCallback(this);
                exitDialog.show(fragmentManager, "fragment_exit");
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Any view other than the category chooser is handled as the search icon, since only these
        // two views register this listener.
        if (v.getId() == R.id.ly_choose_category) {
            // CANCEL restores the white tint when the gesture is aborted and then falls through to
            // the final return false.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                imageDown.setColorFilter(Color.parseColor("#ffffff"));
                textChooseCategory.setTextColor(Color.parseColor("#ffffff"));
            }
            // Returning true on DOWN makes the view receive the matching UP; every other action
            // returns false.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imageDown.setColorFilter(v().getColor(R.color.hover_color));
                textChooseCategory.setTextColor(v().getColor(R.color.gray));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                imageDown.setColorFilter(Color.parseColor("#ffffff"));
                textChooseCategory.setTextColor(Color.parseColor("#ffffff"));
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment existing = fragmentManager.findFragmentByTag("vod_group");
                if (existing != null) {
                    q0_2.l(transaction, existing);
                } else {
                    SeriesGroupDialog groupDialog = new SeriesGroupDialog();
                    // The dialog gets the same list object and the current index, and
                    // VodGroupCallback receives this fragment.
                    groupDialog.categories = categories;
                    groupDialog.selectedIndex = categoryIndex;
                    groupDialog.nonXtreamMode = nonXtreamMode;
                    groupDialog.isVod = true;
                    groupDialog.groupListener = new VodGroupCallback(this);
                    groupDialog.show(fragmentManager, "vod_group");
                }

            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                imageSearch.setColorFilter(Color.parseColor("#ffffff"));
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imageSearch.setColorFilter(v().getColor(R.color.hover_color));
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                imageSearch.setColorFilter(Color.parseColor("#ffffff"));
                // Search opens on release, not on press, matching the chooser above.
                Intent intent = new Intent(m(), MobileSearchActivity.class);
                e0(intent);
            }
        }
        return false;
    }
}
