/*
 * Routes two kinds of home-screen events to XCHomeActivity. As an activity-result callback it
 * reads the "type" extra from a finished screen and runs the matching reload. As an item callback
 * it maps the title of a chosen home menu entry to an action: a screen launch, a toast or a
 * playlist switch. Both paths first turn a string into a small case number and then switch on that
 * number. Live, movie and series screens open only when the Realm store holds at least one record
 * of the matching model.
 */
package app.ui.screens;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.functional.ItemActionCallback;
import app.menu.HomeMenu;
import app.session.AppSession;
import app.prefs.WordModelsProvider;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.activities.XCCatchUpCategoryActivity;
import com.nornefen.player.xc.activities.XCChangePlaylistActivity;
import com.nornefen.player.xc.activities.XCHomeActivity;
import com.nornefen.player.xc.activities.XCLiveActivity;
import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCSearchActivity;
import com.nornefen.player.xc.activities.XCSeriesActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import java.util.Objects;

public final class HomeResultHandler implements ItemActionCallback, androidx.activity.result.ActivityResultCallback {

    public XCHomeActivity homeActivity;

    public HomeResultHandler(XCHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        XCHomeActivity activity = this.homeActivity;
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
        int index = XCHomeActivity.DEFAULT_INDEX;
        Objects.requireNonNull(activity);
        // Only RESULT_OK results that carry data are handled; a cancelled or empty result leaves
        // the home screen untouched.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                // The result intent is expected to carry a "type" string extra; its lower-cased
                // value picks the refresh below.
                String lowerCase = intent.getStringExtra("type").toLowerCase();
                Objects.requireNonNull(lowerCase);
                // The start value matches none of the cases below, so an unknown type does
                // nothing.
                char section = 65535;
                switch (lowerCase) {
                    case "live":
                        section = 0;
                        break;
                    case "movie":
                        section = 1;
                        break;
                    case "setting":
                        section = 2;
                        break;
                }
                // "live" calls loadMovies, "movie" scrolls the page and calls loadRecent, and
                // "setting" calls loadSeries and resets the menu adapter.
                switch (section) {
                    case 0:
                        activity.loadMovies();
                        break;
                    case 1:
                        activity.scrollView.smoothScrollTo(0, -100);
                        activity.loadRecent();
                        break;
                    case 2:
                        activity.loadSeries();
                        // Points the adapter back at liveList and redraws every row, because a
                        // plain field assignment alone would not refresh the list.
                        activity.adapter.menus = activity.liveList;
                        activity.adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public final void invoke(Object obj, Object obj2, Object obj3) {
        XCHomeActivity activity = this.homeActivity;
        HomeMenu menu = (HomeMenu) obj;
        Boolean bool = (Boolean) obj3;
        int index = XCHomeActivity.DEFAULT_INDEX;
        Objects.requireNonNull(activity);
        // Calls whose third argument is false are ignored; only a true flag runs a menu action.
        if (bool) {
            String str = menu.title;
            Objects.requireNonNull(str);
            // As above, an unmatched title keeps this value and falls to the default case, which
            // does nothing.
            char action = 65535;
            switch (str) {
                case "exit":
                    action = 0;
                    break;
                case "live":
                    action = 1;
                    break;
                case "vod":
                    action = 2;
                    break;
                case "series":
                    action = 3;
                    break;
                case "catch_up":
                    action = 4;
                    break;
                case "search":
                    action = 5;
                    break;
                case "change_playlist":
                    action = 6;
                    break;
            }
            switch (action) {
                case 0:
                    // The "exit" entry only calls showLoading here.
                    activity.showLoading();
                    return;
                case 1:
                    // Counts every stored EPGChannel; an empty store shows the no-channels toast
                    // instead of opening the screen.
                    if (AppSession.instance().realm.where(EPGChannel.class).findAll().size() > 0) {
                        // TV devices get the leanback live screen, and other devices get the
                        // mobile one.
                        Intent intent = WordModelsProvider.isTv(activity) ? new Intent(activity, XCLiveActivity.class) : new Intent(activity, XCMobileLiveActivity.class);
                        intent.putExtra("category_pos", -1);
                        // Live and movie screens go through activity.launcher, while series,
                        // catch-up and search use plain startActivity.
                        activity.launcher.launch(intent);
                        return;
                    }
                    Toast.makeText(activity, activity.words.getNo_channels(), 0).show();
                    return;
                case 2:
                    if (AppSession.instance().realm.where(MovieModel.class).findAll().size() > 0) {
                        activity.launcher.launch(new Intent(activity, XCMovieActivity.class));
                        return;
                    }
                    Toast.makeText(activity, activity.words.getNo_movies(), 0).show();
                    return;
                case 3:
                    if (AppSession.instance().realm.where(SeriesModel.class).findAll().size() > 0) {
                        activity.startActivity(new Intent(activity, XCSeriesActivity.class));
                        return;
                    }
                    Toast.makeText(activity, activity.words.getNo_series(), 0).show();
                    return;
                case 4:
                    // Catch-up opens only while loaded is false; when it is true, the no-EPG toast
                    // is shown.
                    if (!activity.loaded) {
                        activity.startActivity(new Intent(activity, XCCatchUpCategoryActivity.class));
                        return;
                    }
                    Toast.makeText(activity, activity.words.getNo_epg_avaliable(), 0).show();
                    return;
                case 5:
                    activity.startActivity(new Intent(activity, XCSearchActivity.class));
                    return;
                case 6:
                    // The flag is set before the playlist screen starts, and the home activity
                    // then finishes so it leaves the back stack.
                    activity.openingPlaylist = true;
                    Intent intent2 = new Intent(activity, XCChangePlaylistActivity.class);
                    intent2.addFlags(67108864);
                    intent2.putExtra("is_home", true);
                    activity.startActivity(intent2);
                    activity.finish();
                    return;
                default:
                    return;
            }
        }
    }
}
