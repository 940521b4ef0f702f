package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.ExitDialogFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileMoviePlayerActivityTest {

    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        serverUrl = TestData.storeXtreamMovies();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    /**
     * Started as the phone's movie info starts it.
     */
    private static ActivityController<MobileMoviePlayerActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileMoviePlayerActivity.class)
                .putExtra("name", "Lost Luggage").putExtra("stream_id", "203");
        return Robolectric.buildActivity(MobileMoviePlayerActivity.class, intent).setup();
    }

    @Test
    public void playsTheMovieAndOffersWhereItStoppedNextTime() {
        ActivityController<MobileMoviePlayerActivity> controller = start();
        MobileMoviePlayerActivity activity = controller.get();
        assertEquals(serverUrl + "/movie/demo/demo123/203.mp4", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        activity.player.seekTo(30000);
        controller.pause().stop();
        assertEquals(30000, AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Lost Luggage").findFirst().getTime());

        MobileMoviePlayerActivity next = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) next.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        assertNotNull(resume);
        resume.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, next.player.getCurrentPosition());
    }
}
