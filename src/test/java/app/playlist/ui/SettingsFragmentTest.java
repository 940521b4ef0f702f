/*
 * Tests the phone settings page and the locked live group. show builds MobileHomeActivity, taps
 * its settings card and records the settings fragment, its activity and the child fragment manager
 * where dialogs are found by tag. The helpers touch, choose, dialog and row each idle the main
 * looper so posted work runs before a check. settings reads back what the screens store, and
 * controller lets a test recreate the home.
 */
package app.playlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.MainActivity;
import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.mobile.activities.MobileAccountActivity;
import com.nornefen.player.xc.mobile.activities.MobileChangePlaylistActivity;
import com.nornefen.player.xc.mobile.activities.MobileClearHistoryActivity;
import com.nornefen.player.xc.mobile.activities.MobileHideCategoryActivity;
import com.nornefen.player.xc.mobile.activities.MobileHomeActivity;
import com.nornefen.player.xc.mobile.activities.MobileLiveActivity;
import com.nornefen.skyvip.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.dialogs.LockFragment;
import app.dialogs.ParentControlDialog;
import app.dialogs.SubtitleSettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {

    /**
     * Reads and writes the stored settings the screens use, so tests can set up state and check
     * what a dialog saved.
     */
    private ApiClient settings;
    private SettingsFragment fragment;
    private AppCompatActivity host;
    /**
     * Where the screen shows its dialogs.
     */
    private FragmentManager dialogs;
    /**
     * Kept so a test can recreate the activity while a dialog is open.
     */
    private ActivityController<MobileHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same stored app info.
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        settings = new ApiClient(RuntimeEnvironment.getApplication());
    }

    @Test
    public void changesTheLanguageOfTheRows() {
        // Stored before the page is built, so the language dialog has a second row to pick.
        TestData.storeSecondLanguage();
        show();
        assertEquals("Change language", fragment.languageLabel.getText().toString());

        touch(fragment.languageLayout);
        Fragment dialog = dialog("fragment_language");
        // Row 1 is the second language, which stores the code "de".
        touch(row(dialog, R.id.recyclerGroups, 1));
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();

        assertEquals("de", settings.getLanguageCode());
        // Labels already on the page are updated to the new language's words without reopening it.
        assertEquals("[de] Change language", fragment.languageLabel.getText().toString());
        assertEquals("[de] Clear history", fragment.clearLabel.getText().toString());
    }

    @Test
    public void theLockGoesOffOnlyWithTheRightPin() {
        settings.setParentControl(true);
        // The PIN is written straight into the preferences under "parent_control".
        settings.preferences.edit().putString("parent_control", "1234").commit();
        show();
        assertTrue(fragment.toggleSwitch.isChecked());

        // Turning the lock off opens the PIN dialog.
        fragment.toggleSwitch.performClick();
        ParentControlDialog dialog = (ParentControlDialog) dialog("fragment_lock");
        dialog.passwordInput.setText("");
        dialog.okButton.performClick();
        // An empty PIN and a wrong PIN each leave the dialog open with an error.
        assertEquals("Password can't be empty!", dialog.passwordInput.getError().toString());
        dialog.passwordInput.setText("4321");
        dialog.okButton.performClick();
        assertEquals("Password is incorrect!", dialog.passwordInput.getError().toString());
        // Cancel keeps both the switch and the stored lock on.
        dialog.cancelButton.performClick();
        idle();
        assertTrue(fragment.toggleSwitch.isChecked());
        assertTrue(settings.isParentalControlEnabled());

        fragment.toggleSwitch.performClick();
        dialog = (ParentControlDialog) dialog("fragment_lock");
        // Only the stored PIN "1234" turns the lock off.
        dialog.passwordInput.setText("1234");
        dialog.okButton.performClick();
        idle();
        assertFalse(fragment.toggleSwitch.isChecked());
        assertFalse(settings.isParentalControlEnabled());

        // Turning it on asks for nothing.
        fragment.toggleSwitch.performClick();
        idle();
        assertNull(dialog("fragment_lock"));
        assertTrue(settings.isParentalControlEnabled());
    }

    @Test
    public void aLockedGroupOpensOnlyWithThePinWhileTheLockIsOn() {
        settings.setLiveCategories(Arrays.asList(new CategoryModel("1", "News"), new CategoryModel("4", "Adult")));
        settings.setParentControl(true);
        settings.preferences.edit().putString("parent_control", "1234").commit();
        LiveGroupFragment groups = new LiveGroupFragment();
        // This test hosts the group list on its own, so dialogs must come from this fragment's
        // manager.
        host = TestData.host(groups);
        dialogs = groups.getChildFragmentManager();
        idle();
        // After the three built-in groups come News and Adult.
        groups.groupList.scrollToPosition(4);
        // Idled after scrolling so position 4 gets a bound view holder; an unbound position would
        // give null.
        idle();
        View adult = groups.groupList.findViewHolderForAdapterPosition(4).itemView;

        adult.performClick();
        LockFragment lock = (LockFragment) dialog("fragment_lock");
        lock.passwordField.setText("0000");
        lock.okButton.performClick();
        idle();
        // A wrong PIN shows a toast and starts no screen.
        assertEquals("Pin Incorrect!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());

        adult.performClick();
        lock = (LockFragment) dialog("fragment_lock");
        lock.passwordField.setText("1234");
        lock.okButton.performClick();
        idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(MobileLiveActivity.class.getName(), intent.getComponent().getClassName());
        // The live screen gets the adapter position of the group tapped.
        assertEquals(4, intent.getIntExtra("category_pos", -1));

        // With the lock off, the same group opens at once with no PIN dialog.
        settings.setParentControl(false);
        adult.performClick();
        idle();
        assertNull(dialog("fragment_lock"));
        assertEquals(MobileLiveActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachChoiceIsStored() {
        show();
        choose(fragment.liveFormatLayout, "fragment_live_format", 1);
        // In each list dialog the chosen row is stored: row 1 of the live format is "m3u8" and row
        // 2 of automation is 2.
        assertEquals("m3u8", settings.getLiveFormat());
        choose(fragment.timeFormatLayout, "fragment_live_sort", 1);
        assertEquals(1, settings.getTimeFormat());
        choose(fragment.playerLayout, "fragment_external_player", 1);
        assertEquals(1, settings.getPlayerType());
        choose(fragment.autoLayout, "fragment_automation", 2);
        assertEquals(2, settings.getRefreshHours());

        // Each dialog opens at the stored choice.
        touch(fragment.liveFormatLayout);
        // Reopened after its choice, the live format dialog has row 1 selected.
        assertEquals(1, ((app.dispatch.LiveSortFragment) dialog("fragment_live_format")).selectedIndex);

        choose(fragment.layoutLayout, "fragment_theme", 1);
        // Choosing a theme stores it, starts MainActivity and finishes the home.
        assertEquals("horizontal", settings.getThemeMode());
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void aChoiceLeftOpenDoesNotStopTheHomeBeingRecreated() {
        show();
        touch(fragment.liveFormatLayout);
        // Recreated while the live format dialog is still open.
        controller.recreate();
        idle();
        // The home starts again at its first page.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof LiveGroupFragment);
    }

    @Test
    public void subtitleSizeMovesInPhoneSteps() {
        show();
        touch(fragment.subtitleLayout);
        SubtitleSettingsFragment subtitles = (SubtitleSettingsFragment) dialog("fragment_subtitle_setting");
        subtitles.minusButton.performClick();
        assertEquals("18pt", subtitles.sizeValueText.getText().toString());
        // One press of minus shows 18pt and stores the same size.
        assertEquals(18, settings.getSubtitleSize());
        subtitles.enableLayout.performClick();
        // One tap on the enable row turns subtitles off from their starting state.
        assertFalse(settings.isSubtitleEnabled());
    }

    @Test
    public void showsTheVersionOfTheManifest() {
        show();
        assertEquals("Version: 1.0", fragment.versionText.getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        show();
        // Rows and screens are paired by index; each tap must start the screen at the same index.
        View[] rows = {fragment.accountLayout, fragment.playlistLayout, fragment.hideLayout, fragment.clearLayout};
        Class<?>[] screens = {MobileAccountActivity.class, MobileChangePlaylistActivity.class, MobileHideCategoryActivity.class, MobileClearHistoryActivity.class};
        for (int i = 0; i < rows.length; i++) {
            touch(rows[i]);
            // getNextStartedActivity takes the intent off the queue, so each pass reads only the
            // screen its own tap started.
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private void show() {
        // The settings page of the phone home.
        controller = Robolectric.buildActivity(MobileHomeActivity.class).setup();
        MobileHomeActivity home = controller.get();
        home.settingsCard.performClick();
        idle();
        // Once the card is tapped and the looper idled, frame_container holds the settings
        // fragment.
        fragment = (SettingsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        host = home;
        dialogs = fragment.getChildFragmentManager();
    }

    private void choose(View row, String tag, int position) {
        // Opens the list dialog, taps the row, confirms with its OK button, then idles so the
        // choice is stored and shown.
        touch(row);
        Fragment dialog = dialog(tag);
        row(dialog, R.id.recyclerGroups, position).performClick();
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        idle();
    }

    private Fragment dialog(String tag) {
        // Idles first so a pending dialog is attached; gives null when no dialog with that tag is
        // shown.
        idle();
        return dialogs.findFragmentByTag(tag);
    }

    private static View row(Fragment dialog, int listId, int position) {
        idle();
        // The dialog's list must have laid out the row at that position, or the view holder lookup
        // gives null.
        return ((RecyclerView) dialog.getView().findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A tap: the finger goes down on the view and up again.
     */
    private static void touch(View view) {
        // Unlike press in the form tests, this idles afterwards, so the tap's effects are visible
        // at once.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    private static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
