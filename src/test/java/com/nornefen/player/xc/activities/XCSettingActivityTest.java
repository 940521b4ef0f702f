/*
 * Robolectric tests for the settings screen on a TV-sized landscape device. Each test opens the
 * settings activity, clicks a grid entry found by its menu title, and works the dialog that opens,
 * which is looked up by fragment tag. It then checks the value stored through ApiClient and how
 * another screen or player reads that value back. setUp stores app info and an empty store, marks
 * the device as Leanback, and keeps one ApiClient for reading settings back. tearDown stops the
 * panel and Xtream servers that some tests start. The helpers idle the main looper before every
 * lookup, because clicks post their results.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.MainActivity;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.nornefen.player.TestData;
import com.nornefen.player.stalker.activities.StalkerLiveActivity;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.skyvip.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.dialogs.ColorPickerFragment;
import app.dialogs.ClearRecentFragment;
import app.dialogs.ParentControlDialog;
import app.dialogs.SubtitleSettingsFragment;
import app.dialogs.UpdateDialogFragment;
import app.dispatch.LiveSortFragment;
import app.menu.HomeMenu;
import app.session.AppSession;
import server.PanelServer;
import server.XtreamServer;
import utils.DateUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCSettingActivityTest {

    /**
     * Reads back what the screens stored, through the same preferences the activity writes.
     */
    private ApiClient settings;
    /**
     * Replaced by each call to start(); the helpers always act on the latest instance.
     */
    private XCSettingActivity activity;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.emptyStore();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
        settings = new ApiClient(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        PanelServer.stop();
        XtreamServer.stop();
    }

    @Test
    public void changesTheLanguageOfTheMenuAndOfTheScreensAfterIt() {
        TestData.storeSecondLanguage();
        start();
        assertEquals("Settings", activity.titleText.getText().toString());

        click("change_language");
        Fragment dialog = dialog("fragment_language");
        // Binding the chosen language's row again leaves focus on the row the user moved to.
        assertTrue(row(dialog, R.id.recyclerGroups, 1).requestFocus());
        ((RecyclerView) dialog.getView().findViewById(R.id.recyclerGroups)).getAdapter().notifyItemChanged(0, "rebind");
        assertTrue(row(dialog, R.id.recyclerGroups, 1).hasFocus());
        // Row 1 is the second language; it is applied only when OK is pressed.
        row(dialog, R.id.recyclerGroups, 1).performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();

        assertEquals("de", settings.getLanguageCode());
        // In the test data the second language prefixes each text with "[de] ", so a changed label
        // shows that the texts were reloaded.
        assertEquals("[de] Settings", activity.titleText.getText().toString());
        assertEquals("[de] Change language", label(1));
        // Leaving tells the home to rebuild its menu, and a screen opened now speaks the new language.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("setting", shadowOf(activity).getResultIntent().getStringExtra("type"));
        // A freshly built settings screen reads the stored language code and shows the translated
        // title.
        assertEquals("[de] Settings", Robolectric.buildActivity(XCSettingActivity.class).setup().get().titleText.getText().toString());
    }

    @Test
    public void parentalSettingsOpenOnlyWithTheRightPin() {
        settings.setParentControl(true);
        // The PIN is written straight into the preferences under "parent_control", so the unlock
        // compares against "1234".
        settings.preferences.edit().putString("parent_control", "1234").commit();
        start();
        // While locked, the parental entries are missing from the menu.
        assertFalse(titles().contains("hide_live_category"));

        click("parent_control_setting");
        ParentControlDialog dialog = (ParentControlDialog) dialog("fragment_lock");
        // Unlocking asks only for the current PIN; the new-PIN field stays hidden.
        assertEquals(View.GONE, dialog.newPasswordInput.getVisibility());
        dialog.passwordInput.setText("9999");
        dialog.okButton.performClick();
        idle();
        // A wrong PIN sets an error on the field and leaves the dialog open and the menu
        // unchanged.
        assertEquals("Password is incorrect!", dialog.passwordInput.getError().toString());
        assertFalse(titles().contains("hide_live_category"));

        dialog.passwordInput.setText("1234");
        dialog.okButton.performClick();
        idle();
        // The right PIN closes the dialog and swaps the lock entry for the four parental entries.
        assertNull(dialog("fragment_lock"));
        assertTrue(titles().containsAll(Arrays.asList("parental_control", "hide_live_category", "hide_vod_category", "hide_series_category")));
        assertFalse(titles().contains("parent_control_setting"));
        // The next visit starts locked again.
        start();
        assertTrue(titles().contains("parent_control_setting"));
    }

    @Test
    public void withoutTheLockTheParentalSettingsOpenAtOnce() {
        start();
        click("parent_control_setting");
        assertNull(dialog("fragment_lock"));
        assertTrue(titles().contains("hide_live_category"));
    }

    @Test
    public void changesThePinThroughThePanel() throws Exception {
        // The panel server is started and the app info fetched, so that the PIN change has a panel
        // to go through.
        TestData.startPanel();
        TestData.fetchAppInfo();
        start();
        click("parent_control_setting");
        click("parental_control");
        ParentControlDialog dialog = (ParentControlDialog) dialog("fragment_parent");

        // The fields are checked in order, each refusal marking its field.
        enterPins(dialog, "0000", "123", "123");
        assertEquals("New password length need to be 4!", dialog.newPasswordInput.getError().toString());
        enterPins(dialog, "1111", "4321", "4321");
        assertEquals("Password is incorrect!", dialog.passwordInput.getError().toString());
        enterPins(dialog, "0000", "4321", "4322");
        assertEquals("Confirm password is not matched!", dialog.confirmPasswordInput.getError().toString());
        // None of the three refusals changed the stored PIN.
        assertEquals("0000", settings.getPin());

        enterPins(dialog, "0000", "4321", "4321");
        // Polls, because the new PIN is stored only after the panel has answered.
        TestData.idleUntil(() -> settings.getPin().equals("4321"));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        assertNull(dialog("fragment_parent"));
    }

    @Test
    public void hiddenMovieCategoriesLeaveTheMovieScreen() throws Exception {
        TestData.storeXtreamMovies();
        start();
        click("parent_control_setting");
        click("hide_vod_category");
        Fragment dialog = dialog("fragment_hide_category");
        // Read before hiding, so that row 0 can be matched to the first category.
        List<CategoryModel> categories = settings.getVodCategories();
        row(dialog, R.id.recyclerGroups, 0).performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();

        assertNull(dialog("fragment_hide_category"));
        // Hidden categories are stored by id, not by name.
        assertEquals(Collections.singletonList(categories.get(0).getId()), settings.getHiddenMovieCategories());
        List<String> shown = new ArrayList<>();
        // A new movie screen leaves out the hidden category but keeps the others.
        for (Object category : Robolectric.buildActivity(XCMovieActivity.class).setup().get().categories) {
            shown.add(((CategoryModel) category).getName());
        }
        assertFalse(shown.contains(categories.get(0).getName()));
        assertTrue(shown.contains(categories.get(1).getName()));
    }

    @Test
    public void selectAllHidesEveryCategoryAndDeselectAllNone() {
        settings.setLiveCategories(Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("2", "Sports"), new CategoryModel("3", "Kids")));
        // One of the three categories is already hidden when the dialog opens.
        settings.setHiddenLiveCategories(Collections.singletonList("2"));
        start();
        click("parent_control_setting");
        click("hide_live_category");
        Fragment dialog = dialog("fragment_hide_category");
        Button all = dialog.getView().findViewById(R.id.btn_all);

        // With only some categories hidden, the button selects all of them.
        all.performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();
        // Compared as sets, because the order of the stored ids is not checked.
        assertEquals(new java.util.HashSet<>(Arrays.asList("1", "2", "3")), new java.util.HashSet<>(settings.getHiddenLiveCategories()));

        // With all three hidden, the same button clears every selection.
        click("hide_live_category");
        dialog = dialog("fragment_hide_category");
        dialog.getView().findViewById(R.id.btn_all).performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals(Collections.emptyList(), settings.getHiddenLiveCategories());
    }

    @Test
    public void clearsRecentChannelsAndTheChosenRecentMovies() throws Exception {
        TestData.storeXtreamMovies();
        AppSession session = AppSession.getInstance();
        // The two channels are marked selected in Realm, which makes them the session's recent
        // channels.
        session.realm.executeTransaction(realm -> {
            for (String name : new String[]{"News One", "Sports Two"}) {
                EPGChannel channel = new EPGChannel();
                channel.setName(name);
                channel.setStream_id(name);
                channel.setIs_selected(true);
                realm.insertOrUpdate(channel);
            }
        });
        List<String> movies = Arrays.asList("Harbour Run", "Night Train");
        for (String movie : movies) {
            // Each movie is recorded in the session and, below, in the stored resume list and
            // recent list; clearing one movie must remove it from all three.
            session.updateMovieResume(movie, "", true, 1000L, 10, () -> { });
        }
        settings.saveMovieResumes(Arrays.asList(new ResumeModel(movies.get(0), "", 1000L, 10), new ResumeModel(movies.get(1), "", 2000L, 20)));
        settings.updateMovies(movies);
        start();

        click("clear_live");
        assertEquals("Recent channels removed", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), session.getRecentChannels());
        // A second clear finds no channels and reports that instead.
        click("clear_live");
        assertEquals("No recently watched channels", ShadowToast.getTextOfLatestToast());

        click("clear_movie");
        ClearRecentFragment dialog = (ClearRecentFragment) dialog("fragment_clear_recent");
        assertEquals("Clear movie history", dialog.headerText.getText().toString());
        // Row 0 is "Harbour Run"; afterwards only "Night Train" is left in each store, with its
        // own 2000 ms position.
        row(dialog, R.id.recyclerGroups, 0).performClick();
        dialog.okButton.performClick();
        idle();
        assertEquals(Collections.singletonList("Night Train"), session.getRecentMovies());
        assertEquals(1, settings.getMovieResumes().size());
        assertEquals(2000L, settings.getMovieResumes().get(0).getLast_position());
        assertEquals(Collections.singletonList("Night Train"), settings.getRecentMovies());

        // Once the last one is cleared too, a second clear says that none are left.
        click("clear_movie");
        dialog = (ClearRecentFragment) dialog("fragment_clear_recent");
        row(dialog, R.id.recyclerGroups, 0).performClick();
        dialog.okButton.performClick();
        idle();
        // With no movies left, the entry shows a toast and opens no dialog.
        click("clear_movie");
        assertEquals("No recently watched movies", ShadowToast.getTextOfLatestToast());
        assertNull(dialog("fragment_clear_recent"));
    }

    @Test
    public void theClearDialogWithoutAListShowsEmptyAndSelectsAll() {
        start();
        // Shown with only a context and no list of names, so the header uses the channel text, and
        // select-all on an empty adapter selects nothing.
        ClearRecentFragment fragment = new ClearRecentFragment();
        fragment.context = activity;
        fragment.show(activity.getSupportFragmentManager(), "fragment_clear_recent");
        ClearRecentFragment dialog = (ClearRecentFragment) dialog("fragment_clear_recent");
        assertEquals("Select channel names that you want to clear.", dialog.headerText.getText().toString());
        dialog.selectAllButton.performClick();
        assertEquals(0, dialog.adapter.getItemCount());
        assertEquals(Collections.emptyList(), dialog.selectedNames);
    }

    @Test
    public void aSeriesWatchedInItsPlayerIsClearedAndThenNoneIsLeft() throws Exception {
        String url = TestData.storeXtreamSeries();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCSeriesPlayActivity.class).putExtra("name", "Coastline")
                .putExtra("season_pos", 0).putExtra("season_name", "Season 1").putExtra("position", 1)
                .putExtra("episodes", TestData.seriesEpisodes(url, "301", 0));
        // Taking a series player through its full lifecycle records "Coastline" as a recently
        // watched series.
        Robolectric.buildActivity(XCSeriesPlayActivity.class, intent).setup().pause().stop().destroy();
        start();

        click("clear_series");
        ClearRecentFragment dialog = (ClearRecentFragment) dialog("fragment_clear_recent");
        // The dialog lists only that series, which row 0 then clears.
        assertArrayEquals(new String[]{"Coastline"}, dialog.allNames);
        row(dialog, R.id.recyclerGroups, 0).performClick();
        dialog.okButton.performClick();
        idle();
        click("clear_series");
        assertEquals("No recently watched series", ShadowToast.getTextOfLatestToast());
        assertNull(dialog("fragment_clear_recent"));
    }

    @Test
    public void eachChoiceIsStoredAndReadWhereItIsUsed() {
        start();
        // Row 1 of the live format list is stored as "m3u8".
        choose("live_stream_format", "fragment_live_format", 1);
        assertEquals("m3u8", settings.getLiveFormat());
        click("live_stream_format");
        // Reopening the dialog marks the stored choice as selected.
        assertEquals(1, ((LiveSortFragment) dialog("fragment_live_format")).selectedIndex);

        choose("time_format", "fragment_live_sort", 1);
        assertEquals(1, settings.getTimeFormat());
        // The clocks of the screens now show 24-hour times.
        assertEquals("13:05", DateUtils.formatTime(time(13, 5), RuntimeEnvironment.getApplication()));

        choose("external_player", "fragment_external_player", 2);
        assertEquals(2, settings.getPlayerType());

        choose("automatic", "fragment_automation", 1);
        assertEquals(1, settings.getRefreshHours());

        // Row 1 of the theme list is stored as "horizontal".
        choose("change_theme", "fragment_theme", 1);
        assertEquals("horizontal", settings.getThemeMode());
        // The app starts again so the theme takes effect.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subtitleSizeAndColourAreKeptAndShown() {
        start();
        click("subtitle_setting");
        SubtitleSettingsFragment subtitles = (SubtitleSettingsFragment) dialog("fragment_subtitle_setting");
        // One press of the plus button shows and stores 25.
        subtitles.plusButton.performClick();
        assertEquals("25pt", subtitles.sizeValueText.getText().toString());
        assertEquals(25, settings.getSubtitleSize());

        subtitles.textColorLayout.performClick();
        idle();
        // The colour picker lives in the subtitle dialog's child fragment manager, not in the
        // activity's.
        ColorPickerFragment picker = (ColorPickerFragment) subtitles.getChildFragmentManager().findFragmentByTag("fragment_subtitle_color");
        RecyclerView.ViewHolder swatch = picker.colorGrid.findViewHolderForAdapterPosition(3);
        swatch.itemView.performClick();
        // The colour is stored as the string from textColors; below it is parsed before being
        // compared with drawn colours.
        assertEquals(picker.textColors[3], settings.getSubtitleColor());
        // The back button is pressed with a raw down-and-up touch pair instead of performClick.
        touch(picker.backButton);
        idle();
        // The preview's background drawable takes on the chosen colour.
        assertEquals(android.graphics.Color.parseColor(picker.textColors[3]), ((android.graphics.drawable.ColorDrawable) subtitles.subtitleColorPreview.getBackground()).getColor());

        // A player opened now draws its subtitles in that colour and size.
        SubtitleView view = Robolectric.buildActivity(StalkerLiveActivity.class).setup().get().playerView.getSubtitleView();
        assertEquals(android.graphics.Color.parseColor(picker.textColors[3]), ((CaptionStyleCompat) field(view, "style")).foregroundColor);
        // The size is compared in pixels: 25 pt converted with the display metrics, allowing a
        // difference of 0.01.
        assertEquals(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_PT, 25, view.getResources().getDisplayMetrics()), (float) field(view, "defaultTextSize"), 0.01f);
    }

    /**
     * The subtitle view keeps its style to itself; it is read by its name in the library.
     */
    private static Object field(Object target, String name) {
        try {
            // getDeclaredField looks only at the object's own runtime class, not its superclasses.
            java.lang.reflect.Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test with the cause attached.
            throw new AssertionError(e);
        }
    }

    @Test
    public void changePlaylistAndUpdateOpenTheirScreens() {
        start();
        click("update");
        UpdateDialogFragment update = (UpdateDialogFragment) dialog("fragment_update");
        // With the app info stored in setUp, the update dialog reports that no update is needed.
        assertEquals("The app is up to date", update.descriptionView.getText().toString());

        click("change_playlist");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCChangePlaylistActivity.class.getName(), intent.getComponent().getClassName());
        // The playlist screen is opened with is_home set, and the settings screen finishes.
        assertTrue(intent.getBooleanExtra("is_home", false));
        assertTrue(activity.isFinishing());
    }

    private void start() {
        // setup() takes a new activity through create, start and resume; earlier instances are not
        // finished.
        activity = Robolectric.buildActivity(XCSettingActivity.class).setup().get();
    }

    /**
     * Opens the entry with this title, clicks the row at position in the dialog's list, then
     * confirms with OK.
     */
    private void choose(String title, String tag, int position) {
        click(title);
        Fragment dialog = dialog(tag);
        row(dialog, R.id.recyclerGroups, position).performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /**
     * Clicks the settings entry with this title, as the remote's OK on it does.
     */
    private void click(String title) {
        // The title must be one of the current menu keys, which change when parental settings
        // unlock.
        int position = titles().indexOf(title);
        // Scrolling first binds the row, since RecyclerView has no view holder for rows outside
        // the laid-out area.
        activity.gridView.scrollToPosition(position);
        idle();
        activity.gridView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Collects the menu keys, such as "hide_live_category", not the translated labels shown.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Object item : activity.settingsModel.items) {
            titles.add(((HomeMenu) item).title);
        }
        return titles;
    }

    /**
     * Reads the label drawn in a row, which does change with the language.
     */
    private String label(int position) {
        idle();
        return ((TextView) activity.gridView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txt_name)).getText().toString();
    }

    /**
     * Returns null when no fragment has the tag; the assertNull checks rely on this to prove that
     * a dialog closed or never opened.
     */
    private Fragment dialog(String tag) {
        idle();
        FragmentManager manager = activity.getSupportFragmentManager();
        return manager.findFragmentByTag(tag);
    }

    /**
     * Idles first so that the list has laid out its rows before the lookup.
     */
    private static View row(Fragment dialog, int listId, int position) {
        idle();
        return ((RecyclerView) dialog.getView().findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fills the current, new and confirm fields in that order, then presses OK.
     */
    private static void enterPins(ParentControlDialog dialog, String current, String pin, String confirm) {
        dialog.passwordInput.setText(current);
        dialog.newPasswordInput.setText(pin);
        dialog.confirmPasswordInput.setText(confirm);
        dialog.okButton.performClick();
        idle();
    }

    /**
     * Both events share one timestamp and touch at (0, 0) inside the view.
     */
    private static void touch(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Month 0 is January, in the default time zone; only the hour and minute matter to the format
     * check.
     */
    private static long time(int hour, int minute) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(2024, 0, 1, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Runs every task due now on the main looper without moving its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
