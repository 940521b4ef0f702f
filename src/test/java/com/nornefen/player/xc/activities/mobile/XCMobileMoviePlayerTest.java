package com.nornefen.player.xc.activities.mobile;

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
public class XCMobileMoviePlayerTest {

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
     * Started as the movie screens start it off a TV.
     */
    private static ActivityController<XCMobileMoviePlayer> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMobileMoviePlayer.class)
                .putExtra("name", "Harbour Run").putExtra("description", "").putExtra("stream_id", "201").putExtra("category_name", "Action");
        return Robolectric.buildActivity(XCMobileMoviePlayer.class, intent).setup();
    }

    @Test
    public void playsTheMovieAndOffersWhereItStoppedNextTime() {
        ActivityController<XCMobileMoviePlayer> controller = start();
        XCMobileMoviePlayer activity = controller.get();
        assertEquals(serverUrl + "/movie/demo/demo123/201.mp4", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        activity.player.seekTo(42000);
        controller.pause().stop();
        assertEquals(42000, AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Harbour Run").findFirst().getTime());

        XCMobileMoviePlayer next = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) next.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        assertNotNull(resume);
        resume.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42000, next.player.getCurrentPosition());
    }
}
