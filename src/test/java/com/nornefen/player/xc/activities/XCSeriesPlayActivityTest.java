/*
 * Robolectric tests for the series player activity on a television-sized landscape screen. Each
 * test starts the player with an intent that carries a season's episodes and a starting position.
 * It then presses buttons or keys, or calls the player listener directly, and checks which media
 * item the player holds, which dialogs are shown by tag, and what was stored through ApiClient.
 * setUp stores the series and builds the episode list before every test. tearDown stops the Xtream
 * and subtitle servers and empties PanelConfig.urlPrefix, so static state does not carry over
 * between tests.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.skyvip.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.dialogs.ExitDialogFragment;
import app.dialogs.ExitFragment;
import app.dialogs.SubtitleTrackFragment;
import app.dialogs.TrackSelectFragment;
import app.menu.PanelConfig;
import server.SubtitleServer;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCSeriesPlayActivityTest {

    /**
     * Base address returned when the series is stored; every expected stream URI is built on it,
     * as in url + "/series/demo/demo123/401.mkv".
     */
    private String url;
    private ArrayList<EpisodeModel> episodes;

    @Before
    public void setUp() throws Exception {
        url = TestData.storeXtreamSeries();
        // Episodes of season index 0 of series "301"; start puts this list into every intent.
        episodes = TestData.seriesEpisodes(url, "301", 0);
        // Reporting the Leanback feature makes the package manager describe a TV device, matching
        // the television qualifier above.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
        SubtitleServer.stop();
        PanelConfig.urlPrefix = "";
    }

    @Test
    public void playsTheEpisodeAndStepsThroughTheSeasonUpToItsEnds() {
        // Position 0 opens the first of the three episodes, 401 to 403.
        XCSeriesPlayActivity activity = start(0).get();
        assertEquals(url + "/series/demo/demo123/401.mkv", playing(activity));
        assertEquals("Coastline - S01E01 - The Keeper", activity.titleText.getText().toString());

        // The first episode has no previous one and the last no next one.
        activity.previousButton.performClick();
        assertEquals(url + "/series/demo/demo123/401.mkv", playing(activity));
        // Two presses of next from 401 reach 403; a third press then stays on 403, and previous
        // goes back to 402.
        activity.nextButton.performClick();
        activity.nextButton.performClick();
        assertEquals(url + "/series/demo/demo123/403.mkv", playing(activity));
        activity.nextButton.performClick();
        assertEquals(url + "/series/demo/demo123/403.mkv", playing(activity));
        activity.previousButton.performClick();
        assertEquals(url + "/series/demo/demo123/402.mkv", playing(activity));
    }

    @Test
    public void atTheEndOfAnEpisodeTheNextPlaysOnAndAfterTheLastOnlyLeavingIsOffered() {
        XCSeriesPlayActivity activity = start(1).get();
        // A new instance of the activity's inner listener is told the episode ended, so no real
        // playback to the end is needed.
        activity.new PlayerEventListener().onPlaybackStateChanged(Player.STATE_ENDED);
        idle();
        // The player was started at position 1 (402), so the dialog offers the third episode by
        // its title.
        ExitFragment next = (ExitFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_next");
        assertEquals("Coastline - S01E03 - The Storm", next.description);
        // The dialog's cancel button is the one that moves on, as the check on 403 that follows
        // shows.
        next.cancelButton.performClick();
        idle();
        assertEquals(url + "/series/demo/demo123/403.mkv", playing(activity));

        activity.new PlayerEventListener().onPlaybackStateChanged(Player.STATE_ENDED);
        idle();
        ExitFragment last = (ExitFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_next");
        // On the last episode the cancel button is hidden, so OK, which finishes the activity, is
        // the only choice left.
        assertEquals(View.GONE, last.cancelButton.getVisibility());
        last.okButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingKeepsWhereTheEpisodeStoppedWhichTheNextStartOffers() throws Exception {
        ActivityController<XCSeriesPlayActivity> controller = start(0);
        XCSeriesPlayActivity activity = controller.get();
        // 120000 ms, two minutes into the first episode.
        activity.player.seekTo(120000);
        // Back does not finish at once; it opens the dialog tagged fragment_exit, whose OK button
        // finishes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ExitDialogFragment exit = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        exit.getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        // The resume entry is read only after the activity has been taken through pause, stop and
        // destroy.
        controller.pause().stop().destroy();

        ApiClient settings = new ApiClient(RuntimeEnvironment.getApplication());
        ResumeModel resume = settings.getResumeList().get(0);
        // The stored name is the series name joined directly to the episode title, with no
        // separator: "Coastline" + "Coastline - S01E01 - The Keeper".
        assertEquals("CoastlineCoastline - S01E01 - The Keeper", resume.getName());
        assertEquals(120000L, resume.getLast_position());
        assertEquals("Coastline", settings.getResumeSeriesList().get(0).getName());
        // The series is listed with the recently viewed ones, where the series screen starts.
        XCSeriesActivity series = Robolectric.buildActivity(XCSeriesActivity.class).setup().get();
        assertEquals("Recently viewed(1)", series.countText.getText().toString());

        // Starting the same episode again shows an offer tagged fragment_resume; its OK button
        // continues from the saved 120000 ms.
        XCSeriesPlayActivity again = start(0).get();
        ExitDialogFragment offer = (ExitDialogFragment) again.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        offer.getView().findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals(url + "/series/demo/demo123/401.mkv", playing(again));
        assertEquals(120000L, again.player.getCurrentPosition());
    }

    @Test
    public void theSeekBarMovesTheEpisodeAndTheAspectRatioChanges() throws Exception {
        XCSeriesPlayActivity activity = start(0).get();
        // The D-pad on the seek bar moves it, and the episode with it (in seconds).
        activity.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(activity.seekBar.getProgress() > 0);
        // Progress counts seconds and the player position counts milliseconds, so a progress of p
        // means a position of p * 1000.
        assertEquals(activity.seekBar.getProgress() * 1000L, activity.player.getCurrentPosition());

        // Without a subtitle service, and no subtitle tracks in the stream, there are none.
        activity.subtitleButton.performClick();
        // Polls until the toast appears, since the result does not come within one idle of the
        // looper.
        TestData.idleUntil(() -> "No subtitle".equals(ShadowToast.getTextOfLatestToast()));

        activity.audioButton.performClick();
        assertEquals("No audio", ShadowToast.getTextOfLatestToast());

        activity.settingsButton.performClick();
        idle();
        TrackSelectFragment aspect = (TrackSelectFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_aspect");
        // The third row of the aspect list is chosen; the label reads "16:9" and the view's raw
        // resize mode becomes 2.
        aspect.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("16:9", activity.speedText.getText().toString());
        assertEquals(2, activity.playerView.getResizeMode());
    }

    @Test
    public void subtitlesComeFromTheSubtitleServiceAndShowOverTheEpisodeUntilTurnedOff() throws Exception {
        // The subtitle server is started and logged into before the player opens, so the search
        // has a service to ask.
        TestData.startSubtitles();
        TestData.loginSubtitles();
        XCSeriesPlayActivity activity = start(0).get();
        SubtitleTrackFragment subtitles = searchSubtitles(activity);
        // The one track found is listed first, and the "No subtitle" choice comes last.
        assertEquals(Arrays.asList("Coastline.S01.EN", "No subtitle"), subtitles.tracks);
        subtitles.groupList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestData.idleUntil(() -> activity.subtitleView.getVisibility() == View.VISIBLE);
        assertEquals("19 remaining", ShadowToast.getTextOfLatestToast());
        // Moves the virtual clock 300 ms so that the first cue is drawn into the subtitle view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("The light still turns at night.\n", activity.subtitleView.getText().toString());

        // Row 1 is "No subtitle": it hides the view and disables the text track type in the
        // player's track selection.
        searchSubtitles(activity).groupList.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(View.GONE, activity.subtitleView.getVisibility());
        assertTrue(activity.player.getTrackSelectionParameters().disabledTrackTypes.contains(C.TRACK_TYPE_TEXT));
    }

    /**
     * Idles first so that earlier work settles, then clicks and polls until the track dialog
     * exists. Used once to pick a track and once to turn subtitles off.
     */
    private static SubtitleTrackFragment searchSubtitles(XCSeriesPlayActivity activity) throws InterruptedException {
        idle();
        activity.subtitleButton.performClick();
        TestData.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track") != null);
        return (SubtitleTrackFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track");
    }

    /**
     * setup() takes the activity through create, start and resume; the idle after it runs posted
     * work, such as showing the resume offer.
     */
    private ActivityController<XCSeriesPlayActivity> start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCSeriesPlayActivity.class).putExtra("name", "Coastline")
                .putExtra("season_pos", 0).putExtra("season_name", "Season 1").putExtra("position", position).putExtra("episodes", episodes);
        ActivityController<XCSeriesPlayActivity> controller = Robolectric.buildActivity(XCSeriesPlayActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * URI of the player's current media item; used to tell which episode is loaded.
     */
    private static String playing(XCSeriesPlayActivity activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Runs every task due now on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
