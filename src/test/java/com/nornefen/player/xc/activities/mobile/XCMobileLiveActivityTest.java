/*
 * Robolectric tests drive the mobile live-TV screen through its channel lists, player controls,
 * guide and parental PIN, using the playlist that TestData loads. Each test opens the activity at
 * a category and channel position. It then clicks views or dispatches key events and checks the
 * URI the player holds, the visible widgets and the session state. Work that finishes off the main
 * thread is awaited with TestData.idleUntil. Fragments and dialogs are looked up by tag after
 * their transactions are run. The XtreamServer is stopped after every test.
 */
package com.nornefen.player.xc.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.exoplayer2.source.SilenceMediaSource;
import com.nornefen.player.TestData;
import com.nornefen.skyvip.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.ExitDialogFragment;
import app.session.AppSession;
import com.nornefen.player.xc.activities.XCSearchActivity;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class XCMobileLiveActivityTest {

    /**
     * Base URL read from ApiClient; every expected stream URI below is this value followed by the
     * stream path, so a change in how ApiClient builds it changes every assertion.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        server = new api.ApiClient(RuntimeEnvironment.getApplication()).getServerUrl();
    }

    @After
    public void tearDown() {
        // XtreamServer is stopped statically after every test, so the next test's setUp does not
        // begin with one left running.
        XtreamServer.stop();
    }

    /**
     * The two positions go in as the extras the activity is opened with, and setup() takes it
     * through create, start and resume, so its views and player exist before the test touches
     * them.
     */
    private XCMobileLiveActivity open(int categoryPos, int channelPos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMobileLiveActivity.class)
                .putExtra("category_pos", categoryPos).putExtra("channel_pos", channelPos);
        return Robolectric.buildActivity(XCMobileLiveActivity.class, intent).setup().get();
    }

    /**
     * Reads the URI of the player's current media item; with nothing loaded the chain throws,
     * which also fails the test.
     */
    private String playing(XCMobileLiveActivity activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void playsTheChannelHidesTheControlsAndListsItsGuide() throws Exception {
        // Category 3, position 0 plays the stream ending in 101.ts, and the test expects its name,
        // City News, in durationView.
        XCMobileLiveActivity activity = open(3, 0);
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
        assertEquals("City News", activity.durationView.getText().toString());
        // The programme title comes from a guide reply that arrives asynchronously, so the test
        // idles until the view has text instead of asserting at once.
        TestData.idleUntil(() -> activity.programTitleView.length() > 0);
        assertEquals("Morning Briefing", activity.programTitleView.getText().toString());

        // The controls hide five seconds after they were last shown.
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        // Six seconds of main-looper time passes the five-second hide delay; idleFor runs the
        // posted hide without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, activity.bottomBar.getVisibility());

        // The EPG button fills the catch-up list asynchronously; once its adapter has rows, the
        // list must be visible and hold at least three programmes.
        activity.epgButton.performClick();
        TestData.idleUntil(() -> activity.catchUpAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertTrue(activity.catchUpEpgs.size() >= 3);

        // City News keeps an archive, so its catch-up guide opens.
        assertEquals(View.VISIBLE, activity.catchUpButton.getVisibility());
        activity.catchUpButton.performClick();
        // Commits the pending transaction now so the lookup by tag can find the guide; without it
        // the lookup would return null.
        activity.getSupportFragmentManager().executePendingTransactions();
        androidx.fragment.app.Fragment guide = activity.getSupportFragmentManager().findFragmentByTag("fragment_full_epg");
        assertNotNull(guide);
        // Its programmes arrive before the test ends, so no reply reaches a later test.
        androidx.recyclerview.widget.RecyclerView programmes = guide.getView().findViewById(com.nornefen.skyvip.R.id.catch_up_list);
        TestData.idleUntil(() -> programmes.getAdapter().getItemCount() > 0);
    }

    @Test
    public void theBarsSetTheSoundAndTheScreenAndACatchUpProgrammeShowsItsProgressAndSeeks() throws Exception {
        XCMobileLiveActivity activity = open(3, 0);
        // The volume bar spans the music stream's full range, so bar values map one to one onto
        // volume steps: dragging to 7 sets the stream to 7.
        assertEquals(activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumeSeekBar.getMax());
        TestData.drag(activity.volumeSeekBar, 7);
        assertEquals(7, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Brightness is a percentage: 60 on the bar becomes 60 / 100 = 0.6 in the window
        // attributes.
        TestData.drag(activity.brightnessSeekBar, 60);
        assertEquals(0.6f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // A live stream has no length to seek in.
        TestData.drag(activity.progressSeekBar, 30);
        assertEquals(0, activity.player.getCurrentPosition());

        // A programme of an hour, as a catch-up one has a length (the stand-in's streams tell none).
        activity.player.setMediaSource(new SilenceMediaSource(3_600_000_000L));
        activity.player.prepare();
        // The progress bar counts seconds, so its maximum becomes 3600 once the player reports the
        // duration, and the total reads 01:00:00.
        TestData.idleUntil(() -> activity.progressSeekBar.getMax() == 3600);
        assertEquals("01:00:00", activity.totalTimeView.getText().toString());
        // Dragging to 1800 s seeks to 1,800,000 ms; the one-second tolerance allows for playback
        // moving on.
        TestData.drag(activity.progressSeekBar, 1800);
        assertEquals(1800000, activity.player.getCurrentPosition(), 1000);
        // Elapsed time may tick a few seconds past 00:30:00, so only its prefix is matched, and
        // the bar position gets a tolerance of one.
        TestData.idleUntil(() -> activity.timeElapsedView.getText().toString().startsWith("00:30:0"));
        assertEquals(1800, activity.progressSeekBar.getProgress(), 1);
    }

    @Test
    public void nextAndPreviousWrapAndATapOnThePlayingChannelFillsTheScreen() throws Exception {
        // Position 1 of category 3 plays 102, a channel the test expects to have no archive, so no
        // catch-up button shows.
        XCMobileLiveActivity activity = open(3, 1);
        assertEquals(View.GONE, activity.catchUpButton.getVisibility());
        // Next from position 1 lands on 101, the stream open(3, 0) plays, and previous from there
        // returns to 102; the test's name expects both steps to wrap around the ends of the list.
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
        activity.findViewById(R.id.btn_previous).performClick();
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));

        // Grid rows exist only after layout runs on the main looper, so the holder is awaited
        // before it is clicked.
        TestData.idleUntil(() -> activity.channelGrid.findViewHolderForAdapterPosition(1) != null);
        // Row 1 is the channel already playing, and a tap on it hides the lists to show the video
        // full screen.
        activity.channelGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ly_lists).getVisibility());

        // Back asks first; confirming returns to the lists with the channel still playing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Runs the pending transaction so the exit dialog can be found by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        ExitDialogFragment dialog = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_lists).getVisibility());
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
    }

    @Test
    public void aLockedChannelOrGroupOpensOnlyWithTheRightPin() {
        // Parental control is switched on through ApiClient before the activity is built.
        new api.ApiClient(RuntimeEnvironment.getApplication()).setParentControl(true);
        // In "All" the adult channel plays only after the PIN; a wrong one and a cancel keep City News.
        XCMobileLiveActivity activity = open(1, 0);
        // Row 4 of the All list is the locked channel; answerPin enters the given PIN in the
        // dialog, and null cancels it.
        TestData.row(activity.channelGrid, 4).performClick();
        TestData.answerPin(activity.getSupportFragmentManager(), "1234");
        // A wrong PIN shows a toast and does not change the channel.
        assertEquals("The PIN is incorrect", ShadowToast.getTextOfLatestToast());
        TestData.row(activity.channelGrid, 4).performClick();
        TestData.answerPin(activity.getSupportFragmentManager(), null);
        // After the cancel, the first channel, 101, is still playing.
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
        TestData.row(activity.channelGrid, 4).performClick();
        TestData.answerPin(activity.getSupportFragmentManager(), "0000");
        // Only the right PIN switches to 105, whose name then shows.
        assertEquals(server + "/live/demo/demo123/105.ts", playing(activity));
        assertEquals("Late Night", activity.durationView.getText().toString());

        // The "Adult" group opens only with the PIN as well.
        TestData.row(activity.epgGrid, 6).performClick();
        TestData.answerPin(activity.getSupportFragmentManager(), "1234");
        assertEquals(5, activity.epgChannelResults.size());
        TestData.row(activity.epgGrid, 6).performClick();
        TestData.answerPin(activity.getSupportFragmentManager(), "0000");
        // With the right PIN, currentChannelIndex becomes 6, the group row picked, and the locked
        // channel heads the list.
        assertEquals(6, activity.currentChannelIndex);
        assertEquals("Late Night", activity.epgChannelResults.get(0).getName());
    }

    @Test
    public void theChannelShownFullScreenOrPickedInTheSearchComesFirstInRecentlyViewed() throws Exception {
        // A tap on the playing channel shows it full screen, which makes it a recently viewed one.
        XCMobileLiveActivity activity = open(3, 1);
        TestData.row(activity.channelGrid, 1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ly_lists).getVisibility());
        // Recently viewed lives in the AppSession singleton. World Report is the only channel
        // shown full screen so far, so it is the single entry.
        assertEquals(Arrays.asList("World Report"), AppSession.getInstance().getRecentChannels());

        // The search's channel comes back as the latest one, in "Recently viewed", playing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        // The search key starts XCSearchActivity for a result; the test takes that request and
        // answers it itself rather than running the search screen.
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(XCSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        // Lets the clock move on a few milliseconds before the search pick is stored, so it is the
        // later of the two recent entries.
        Thread.sleep(5);
        // Puts Stadium One into the session as the searched channel, with an empty callback,
        // before the result comes back.
        AppSession.getInstance().searchChannel("Stadium One", true, () -> { });
        // The result carries is_changed set to from_search. The test expects the lists to switch
        // to recently viewed at index 0, with the pick first and World Report second, and stream
        // 103 to play.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, new Intent().putExtra("is_changed", "from_search"));
        assertEquals(0, activity.currentChannelIndex);
        assertEquals("Stadium One", activity.epgChannelResults.get(0).getName());
        assertEquals("World Report", activity.epgChannelResults.get(1).getName());
        assertEquals(server + "/live/demo/demo123/103.ts", playing(activity));
    }
}
