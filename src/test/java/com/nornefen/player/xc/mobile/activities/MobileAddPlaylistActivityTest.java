/*
 * A Robolectric test covers the screen that hosts the playlist forms. It opens on the XC form, and
 * its label swaps in the M3U form. A playlist sent from there shows the success dialog, whose OK
 * starts MainActivity and finishes the screen. TestData starts the panel and fetches app info
 * before the screen is built.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nornefen.player.MainActivity;
import com.nornefen.player.TestData;
import com.nornefen.skyvip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.playlist.ui.AddM3uFragment;
import app.playlist.ui.AddXcFragment;
import app.selection.UploadSuccessDialog;

@RunWith(RobolectricTestRunner.class)
public class MobileAddPlaylistActivityTest {

    @Test
    public void theFormsAreHostedAndAnAddedPlaylistRestartsTheApp() throws Exception {
        TestData.startPanel();
        TestData.fetchAppInfo();
        MobileAddPlaylistActivity screen = Robolectric.buildActivity(MobileAddPlaylistActivity.class).setup().get();
        // Idling commits the first fragment transaction, so the container already holds the XC
        // form.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof AddXcFragment);
        assertEquals("Add M3U", screen.urlLabel.getText().toString());

        screen.urlLabel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddM3uFragment form = (AddM3uFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frame_container);
        form.nameInput.setText("Films");
        form.urlInput.setText("http://127.0.0.1:8080/films.m3u");
        // Pressing the submit layout sends the form; the reply arrives asynchronously, so the test
        // waits for the success dialog.
        TestData.press(form.selectLayout);
        TestData.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadSuccessDialog);

        ((UploadSuccessDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
