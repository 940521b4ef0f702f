package com.nornefen.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.nornefen.skyvip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.menu.PanelConfig;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startEndsAtTheNotActivatedDialogWithMacAndKey() throws Exception {
        TestData.startPanel();
        MainActivity activity = TestData.fetchAppInfo();

        View dialog = activity.adapter.getView();
        assertNotNull(activity.words.getStr_trial_description());
        assertEquals(activity.words.getStr_trial_description(), text(dialog, R.id.txt_description));
        assertEquals(activity.presenter.getMacAddress(), text(dialog, R.id.txt_mac_address));
        // The device key shown is expected to be exactly six digits and to equal the key the
        // presenter holds.
        assertTrue(text(dialog, R.id.txt_device_key).matches("\\d{6}"));
        assertEquals(activity.presenter.getDeviceKey(), text(dialog, R.id.txt_device_key));
        assertEquals(View.GONE, activity.loadingGif.getVisibility());
        // No next activity was started, so start-up stopped at the dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());

        dialog.findViewById(R.id.btn_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void panelOutOfReachEndsAtTheDialogWhoseContinueAsksAgain() throws Exception {
        // Port 1 on localhost serves as an address where no panel answers.
        PanelConfig.panelBaseUrl = "http://127.0.0.1:1/panel";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity offline = controller.get();
        TestData.idleUntil(() -> offline.adapter != null);
        // With no panel reply, the device key field stays empty.
        assertEquals("", text(offline.adapter.getView(), R.id.txt_device_key));
        assertNull(shadowOf(offline).getNextStartedActivity());

        // The panel starts only now, so the reload click makes the first request that can succeed;
        // the controller is then expected to hold a new activity, whose dialog shows a six-digit
        // key.
        TestData.startPanel();
        offline.adapter.getView().findViewById(R.id.btn_reload).performClick();
        TestData.idleUntil(() -> controller.get() != offline && controller.get().adapter != null);
        assertTrue(text(controller.get().adapter.getView(), R.id.txt_device_key).matches("\\d{6}"));
    }

    /**
     * Assumes id names a TextView inside root; a missing view ends in a NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
