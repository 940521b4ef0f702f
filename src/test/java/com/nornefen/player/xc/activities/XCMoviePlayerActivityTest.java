package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.CategoryModel;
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
import org.robolectric.annotation.Config;

import api.ApiClient;
import app.dialogs.ExitDialogFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCMoviePlayerActivityTest {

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
     * Started as the movie info screen starts it.
     */
    private static ActivityController<XCMoviePlayerActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMoviePlayerActivity.class)
                .putExtra("name", "Night Train").putExtra("description", "").putExtra("stream_id", "202").putExtra("category_name", "Action");
        return Robolectric.buildActivity(XCMoviePlayerActivity.class, intent).setup();
    }

    @Test
    public void playsTheMovieAndOffersWhereItStoppedNextTime() {
        ActivityController<XCMoviePlayerActivity> controller = start();
        XCMoviePlayerActivity activity = controller.get();
        assertEquals(serverUrl + "/movie/demo/demo123/202.mkv", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_resume"));

        activity.player.seekTo(95000);
        controller.pause().stop();
        MovieModel movie = AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Night Train").findFirst();
        // The resume category lists it now.
        assertEquals("Night Train", AppSession.getInstance().queryMovies(new CategoryModel("resume_id", ""), "", false, 0).get(0).getName());
        assertEquals(95000, movie.getTime());
        assertEquals(95000, new ApiClient(activity).getResumeList().get(0).getLast_position());

        XCMoviePlayerActivity next = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) next.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        assertNotNull(resume);
        assertNull(next.player.getCurrentMediaItem());
        resume.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serverUrl + "/movie/demo/demo123/202.mkv", next.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(95000, next.player.getCurrentPosition());
    }

    @Test
    public void startingOverPlaysFromTheBeginning() {
        AppSession.getInstance().updateMovieResume("Night Train", "", true, 95000L, 27, () -> { });
        XCMoviePlayerActivity activity = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        resume.getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.player.getCurrentPosition());
        assertNotNull(activity.player.getCurrentMediaItem());
    }
}
