/*
 * Handles clicks on rows of several content lists. Mode picks the adapter and item classes, and
 * mode 0 or any value above 6 falls to the SeriesAdapter2 branch. The simple modes refresh the
 * highlighted or selected row and pass the item to an adapter callback with true. Modes 4 and 5
 * also move the selection, but then act through the hosting activity, reached via the adapter's
 * selectionListener. Series open the series info screen with a resolved category name. Movies go
 * through a parental lock check, then either start playback in the configured player (resume
 * category only) or open the movie info screen.
 */
package app.home.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CatchupDayAdapter;
import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.HomeLiveAdapter;
import app.ui.adapters.MovieAdapter;
import app.ui.adapters.ProgramAdapter;
import app.ui.adapters.SeriesAdapter;
import app.ui.adapters.SeriesAdapter2;
import app.menu.PanelConfig;
import app.dialogs.LockFragment;
import app.ui.screens.PinUnlockListener;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.activities.XCMoviePlayerActivity;
import com.nornefen.player.xc.activities.XCSeriesActivity;
import com.nornefen.player.xc.activities.XCSeriesInfoActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.CatchupModel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import utils.DateUtils;

import java.util.Objects;

import app.prefs.WordModelsProvider;

public final class ContentClickListener implements View.OnClickListener {
    public final int mode;
    public final RecyclerView.Adapter target;
    public final Object item;
    public final int position;

    /**
     * Both constructors store the same four values; they differ only in whether item or position
     * comes second.
     */
    public ContentClickListener(RecyclerView.Adapter obj, Object obj2, int position, int mode) {
        this.mode = mode;
        this.target = obj;
        this.item = obj2;
        this.position = position;
    }

    public ContentClickListener(RecyclerView.Adapter obj, int position, Object obj2, int mode) {
        this.mode = mode;
        this.target = obj;
        this.position = position;
        this.item = obj2;
    }


    @Override
    public final void onClick(View view2) {
        switch (mode) {
            case 1:
                final CatchupDayAdapter s21 = (CatchupDayAdapter) target;
                final int i21 = position;
                final CatchupModel item22 = (CatchupModel) item;

                // Here -1 means no row is highlighted, and the check skips refreshing that
                // nonexistent row on the first pick. For example, going from -1 to a click on row
                // 3 refreshes only row 3, while going from 3 to 7 refreshes both.
                int oldPosition = s21.highlightedPosition;
                s21.highlightedPosition = i21;

                if (oldPosition != -1)
                    s21.notifyItemChanged(oldPosition);
                s21.notifyItemChanged(s21.highlightedPosition);

                s21.onItemSelected.invoke(item22, i21, true);
                return;
            case 2:
                final ProgramAdapter s2 = (ProgramAdapter) target;
                final CatchUpEpg item2 = (CatchUpEpg) item;
                final int position2 = position;

                s2.onItemSelected.invoke(item2, position2, true);
                return;
            case 3:
                final EpgChannelAdapter s3 = (EpgChannelAdapter) target;
                final int i4 = position;
                final EPGChannel item3 = (EPGChannel) item;


                // Save the old index, set the new one, and refresh both rows so only the clicked
                // channel is drawn as selected.
                int oldPosition3 = s3.selectedPosition;
                s3.selectedPosition = i4;
                s3.notifyItemChanged(oldPosition3);
                s3.notifyItemChanged(s3.selectedPosition);
                s3.onChannelAction.invoke(item3, i4, true, false);
                return;
            case 4:
                final SeriesAdapter s7 = (SeriesAdapter) target;
                final int i7 = position;
                final SeriesModel seriesModel = (SeriesModel) item;

                // The selection moves before the activity starts, so the list shows the clicked
                // series as selected when the user returns.
                int oldPosition2 = s7.selectedPosition;
                s7.selectedPosition = i7;
                s7.notifyItemChanged(oldPosition2);
                s7.notifyItemChanged(s7.selectedPosition);


                // The adapter's selectionListener must be the series activity's
                // SeriesClickListener or this cast fails. Its activity field is what starts the
                // info screen.
                XCSeriesActivity.SeriesClickListener s8 = (XCSeriesActivity.SeriesClickListener) s7.selectionListener;
                Objects.requireNonNull(s8.activity);

                Intent intent = new Intent(s8.activity, XCSeriesInfoActivity.class);
                intent.putExtra("name", seriesModel.getName());
                intent.putExtra("series_id", seriesModel.getSeries_id());

                // If the activity does not use category names, the name is found by comparing the
                // series' category_id, ignoring case, with each cached category id. The first
                // match wins, and "UnNamed Category" is kept if none matches. For example, id "12"
                // checked against cached ids "3" and "12" takes the second category's name.
                String category_name;
                if (!s8.activity.useCategoryName) {
                    String id = seriesModel.getCategory_id();
                    category_name = "UnNamed Category";
                    // PurpleApp.seriesCache is cast to a list of CategoryModel without a check, so
                    // any other element type throws ClassCastException inside the loop.
                    for (CategoryModel category : (java.util.List<CategoryModel>) PurpleApp.seriesCache) {
                        if (id.equalsIgnoreCase(category.getId())) {
                            category_name = category.getName();
                            break;
                        }
                    }
                } else {
                    category_name = seriesModel.getCategory_name();
                }
                intent.putExtra("category_name", category_name);
                s8.activity.startActivity(intent);
                return;
            case 5:
                final MovieAdapter s10 = (MovieAdapter) target;
                final int i10 = position;
                final MovieModel movieModel1 = (MovieModel) item;

                int oldPosition22 = s10.selectedPosition;
                s10.selectedPosition = i10;
                s10.notifyItemChanged(oldPosition22);
                s10.notifyItemChanged(s10.selectedPosition);

                // As with series, the adapter's selectionListener must be the movie activity's
                // MovieCallback, and its activity drives everything below.
                XCMovieActivity.MovieCallback movieCallback = (XCMovieActivity.MovieCallback) s10.selectionListener;

                // The lock check runs only while categoryPosition is 0 or 1. At 2 and above the
                // movie goes straight to the open path.
                if (movieCallback.activity.categoryPosition <= 1) {
                    String d = movieModel1.getCategory_name().toLowerCase();
                    String categoryID = movieModel1.getCategory_id();
                    boolean isLockedM = false;
                    // Locking is decided one of two ways. With category names, a movie is locked
                    // if its lowercased category name contains any of the three listed words.
                    // Otherwise it is locked if its category id is in
                    // PanelConfig.lockedCategoryIds.
                    if (movieCallback.activity.useCategoryName) {
                        if (d.contains("xxx") || d.contains("porn") || d.contains("adult"))
                            isLockedM = true;
                    } else {
                        if (PanelConfig.lockedCategoryIds.contains(categoryID)) {
                            isLockedM = true;
                        }
                    }
                    if (isLockedM) {
                        // A locked movie asks for the PIN only when parental control is on. With
                        // it off, control falls through to the normal open path below.
                        if (movieCallback.activity.prefsHelper.isParentalControlEnabled()) {
                            XCMovieActivity movieActivity5 = movieCallback.activity;

                            FragmentManager updateTicker4 = movieActivity5.getSupportFragmentManager();

                            androidx.fragment.app.FragmentTransaction transaction5 = updateTicker4.beginTransaction();

                            // The fragment is looked up under the same tag it is shown with, so a
                            // lock dialog that already exists is not shown twice. Instead, the
                            // existing fragment and the transaction go to q0_2.l and the click
                            // ends.
                            Fragment oldFragment5 = updateTicker4.findFragmentByTag("fragment_lock");

                            if (oldFragment5 != null) {
                                q0_2.l(transaction5, oldFragment5);
                                return;
                            }

                            // The dialog gets the stored parental password, and its
                            // PinUnlockListener gets the activity, the row position and the movie.
                            LockFragment newFragment5 = LockFragment.newInstance(movieActivity5.prefsHelper.getParentalPassword());
                            newFragment5.listener = new PinUnlockListener(movieActivity5, i10, movieModel1);

                            newFragment5.show(updateTicker4, "fragment_lock");

                            return;
                        }
                    }
                }

                Objects.requireNonNull(movieCallback.activity);


                // Only the category whose id equals resume_id, ignoring case, plays directly;
                // every other category opens XCMovieInfoActivity. The lookup uses categoryPosition
                // as an index, so it must be valid for categoryList.
                if (movieCallback.activity.categoryList.get(movieCallback.activity.categoryPosition).getId().equalsIgnoreCase("resume_id")) {
                    String streamUrl5;
                    int playerType5 = movieCallback.activity.prefsHelper.getPlayerType();
                    // With category names the movie carries its own URL. Otherwise the URL is
                    // built from the stored server, username, password, stream id and extension.
                    if (movieCallback.activity.useCategoryName) {
                        streamUrl5 = movieModel1.getUrl();
                    } else {

                        streamUrl5 = WordModelsProvider.buildMovieUrl(movieCallback.activity.prefsHelper.getServerUrl(),
                                movieCallback.activity.prefsHelper.getUsername(),
                                movieCallback.activity.prefsHelper.getPassword(),
                                movieModel1.getStream_id(), movieModel1.getExtension()
                        );
                    }

                    // Player types other than 0, 1 and 2 match no case, so nothing is started.
                    switch (playerType5) {
                        case 0:
                            // built-in player
                            Intent intent2;
                            // TV devices get XCMoviePlayerActivity and others get
                            // XCMobileMoviePlayer. Both receive the same extras, including
                            // stream_id rather than the built URL.
                            if (WordModelsProvider.isTvDevice(movieCallback.activity))
                                intent2 = new Intent(movieCallback.activity, XCMoviePlayerActivity.class);
                            else
                                intent2 = new Intent(movieCallback.activity, XCMobileMoviePlayer.class);

                            intent2.putExtra("name", movieModel1.getName());
                            intent2.putExtra("description", "");
                            intent2.putExtra("stream_id", movieModel1.getStream_id());
                            intent2.putExtra(
                                    "category_name", movieCallback.activity.useCategoryName ? movieModel1.getCategory_name() :
                                            movieCallback.activity.formatTitle(movieModel1.getCategory_id())
                            );
                            movieCallback.activity.startActivity(intent2);
                            break;

                        case 1:
                            // VLC
                            if (DateUtils.getVlcPlayer(movieCallback.activity) != null) {
                                String name = movieModel1.getName();

                                String url = streamUrl5;
                                Uri uri = Uri.parse(url);
                                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                                intent3.setPackage("org.videolan.vlc");
                                intent3.setDataAndTypeAndNormalize(uri, "video/*");
                                intent3.putExtra("title", name);
                                intent3.putExtra("from_start", true);
                                intent3.putExtra("position", 90000l);
                                intent3.setComponent(
                                        new android.content.ComponentName(
                                                "org.videolan.vlc",    // VLC package
                                                "org.videolan.vlc.gui.video.VideoPlayerActivity"
                                        ));
                                movieCallback.activity.startActivity(intent3);
                            } else {
                                movieCallback.activity.selectCategory(1);
                            }
                            break;

                        case 2:
                            // external player chosen by package and activity
                            DateUtils.PlayerInfo info1 = DateUtils.getExternalPlayer(movieCallback.activity);
                            // getExternalPlayer supplies both the package and the activity class.
                            // A null result and a failed start both end in selectCategory(2).
                            if (info1 != null) {
                                String player_package = info1.packageName;
                                String activity = info1.className;
                                // A missing external activity is offered for install, as when none
                                // is configured.
                                try {
                                    Uri uri5 = Uri.parse(streamUrl5);
                                    Intent intent22 = new Intent(Intent.ACTION_VIEW);
                                    intent22.setPackage(player_package);
                                    intent22.setClassName(player_package, activity);
                                    // The stream is declared with the HLS playlist MIME type
                                    // whatever its URL, so the chosen player must accept that
                                    // type.
                                    intent22.setDataAndType(uri5, "application/x-mpegURL");
                                    movieCallback.activity.startActivity(intent22);
                                } catch (ActivityNotFoundException ignored) {

                                    movieCallback.activity.selectCategory(2);
                                }
                            } else {
                                movieCallback.activity.selectCategory(2);
                            }
                            break;
                    }
                } else {
                    // Non-resume categories show details first. The info screen gets the name,
                    // stream id and category name, chosen the same way as for the built-in player.
                    Intent infoIntent = new Intent(movieCallback.activity, XCMovieInfoActivity.class);
                    infoIntent.putExtra("name", movieModel1.getName());
                    infoIntent.putExtra("stream_id", movieModel1.getStream_id());
                    infoIntent.putExtra(
                            "category_name", movieCallback.activity.useCategoryName ? movieModel1.getCategory_name() :
                                    movieCallback.activity.formatTitle(movieModel1.getCategory_id())
                    );
                    movieCallback.activity.startActivity(infoIntent);
                }

                return;
            case 6:
                HomeLiveAdapter s = (HomeLiveAdapter) target;
                EPGChannel channel = (EPGChannel) item;
                int position = this.position;
                s.onItemClick.invoke(channel, position, true);
                return;
            default:
                // Mode 0 and any mode not listed above land here.
                SeriesAdapter2 v5 = (SeriesAdapter2) target;
                int position5 = this.position;
                SeriesModel seriesModel1 = (SeriesModel) item;

                // No -1 check here, unlike mode 1: the old index is refreshed even when nothing
                // was selected before.
                int oldPosition5 = v5.selectedPosition;
                v5.selectedPosition = position5;

                v5.notifyItemChanged(oldPosition5);
                v5.notifyItemChanged(v5.selectedPosition);

                v5.onItemClick.invoke(seriesModel1, position5, true);
        }
    }
}
