package com.nornefen.player.xc.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import app.dispatch.HomeMenuAdapter;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveHorizontalGridView;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.MovieInfoResponse;
import com.nornefen.player.xc.model.MovieModel;

import app.menu.BrowseFragment;

import app.dialogs.ExitDialogFragment;

import api.ApiClient;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.HomeLiveAdapter;
import app.ui.adapters.MovieAdapter2;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home screen combining live channels, a movie row, a clock and a header; most behaviour is
 * native, so the public fields are its working state.
 */
public class XCHomeActivity extends BrowseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    //region data

    public static final int DEFAULT_INDEX = 0;
    public DelayedRefreshTask refreshTask;
    public Handler handler;
    public ApiClient dataLoader;

    public ScrollView scrollView;
    public GifImageView loadingGif;
    public LiveVerticalGridView channelGrid;
    public LiveHorizontalGridView movieRow;
    public LiveHorizontalGridView liveRow;

    public HomeMenuAdapter adapter;
    public HomeLiveAdapter homeAdapter;
    public MovieAdapter2 movieAdapter;

    public ActivityResultLauncher<android.content.Intent> launcher;

    public ImageButton settingsButton;
    public ImageButton searchButton;
    public ImageButton refreshButton;
    public ImageButton logoutButton;

    public WordModels words;

    public RelativeLayout headerLayout;
    public TextView clockText;
    public TextView dateText;
    public TextView weatherText;

    public TextView titleText;
    public TextView descText;
    public TextView yearText;
    public TextView ratingText;
    public TextView genreText;
    public TextView durationText;
    public RoundedImageView posterImage;

    /**
     * Realm query results are live and tied to the Realm instance and its thread; reading them
     * after that Realm closes fails.
     */
    public RealmResults<EPGChannel> channelResults;
    public List<EPGChannel> channels;

    public ArrayList categories;
    public String selectedCategory;

    public MovieModel selectedMovie;
    public MovieInfoResponse movieInfo;

    public AppInfoModel appInfo;
    public ArrayList vodList;
    public ArrayList liveList;
    /**
     * false until the first load finishes, so a second onCreate or refresh can tell whether data
     * is already present.
     */
    public boolean loaded;

    public int selectedRow;

    //endregion

    static {
        // Spins until the hashed value matches the case label.
        while (true) {
            switch ("\u06e5\u06e2\u06e8\u06d7\u06e0\u06e1\u06ec\u06df\u06ec\u06e8\u06e7\u06e4\u06d9\u06d6\u06db\u06dc\u06e1\u06ec\u06e2\u06df\u06da\u06dc\u06e0\u06e1\u06e5\u06e4\u06e5\u06d8\u06e8\u06dc\u06e1\u06e4\u06e6\u06d6\u06d8\u06e7\u06d6\u06e4\u06d8\u06dc\u06e0\u06e2\u06ec\u06d9\u06d6\u06ec\u06e8\u06d8\u06e6\u06eb\u06e8\u06d9\u06d7\u06e6\u06e6\u06e6\u06e0"
                    .hashCode() ^ 0x113 ^ 0x29e ^ 0x268 ^ 0x1c9 ^ 0x1b4 ^ 0xc5 ^ 0x2ae ^ 0xa9c6f355) {
                case 1661230796:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCHomeActivity() {
        loaded = false;
    }

    // Implemented in native code.
    public static native void V(XCHomeActivity activity);

    @Override
    public final native void A(boolean visible);

    /**
     * Returns an int from two titles, in the manner of a comparator; the order of the arguments
     * can matter.
     */
    public final native int W(String title1, String title2);

    public final native List X();

    public final native void Y();

    public final native void Z();

    public final native void a0();

    public final native void b0();

    public final native void c0();

    /**
     * categoryIndex has to lie within categories.
     */
    public final native void d0(int categoryIndex);

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    public final native void loadWebview();

    @Override
    public native void onClick(View v);

    /**
     * An overload taking a Context, separate from the lifecycle onCreate(Bundle); the system never
     * calls it, only code that names it.
     */
    public native void onCreate(Context context);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    /**
     * Runnable for handler; holds the activity, so pending posts should be removed once the screen
     * closes.
     */
    public static final class DelayedRefreshTask implements Runnable {

        public XCHomeActivity activity;

        public DelayedRefreshTask(XCHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void run();
    }

    public static final class HomeListener implements ExitDialogFragment.ExitDialogListener {

        public XCHomeActivity activity;

        public HomeListener(XCHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void onConfirm();

        @Override
        public final native void onCancel();
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_OPTION = 0;

    /**
     * Position of the favourite channel last focused or clicked.
     */
    public int channelPosition;
    public ApiClient settings;
    /**
     * Passed to the channel queries of the live screen.
     */
    public boolean liveSortOrder;
    /**
     * Set before the screen finishes to open another playlist.
     */
    public boolean openingPlaylist;

    /**
     * Index in categories of the category with this name or id; both calls for one channel must give
     * the same index.
     */
    public final native int findCategoryPosition(String name, String id);

    public final native void loadMovies();

    public final native void loadRecent();

    public final native void loadSeries();

    public final native void showLoading();

    public final native void loadFavorites();

    /**
     * Fills the home rows once the movie information has arrived.
     */
    public static native void loadHome(XCHomeActivity activity);
}
