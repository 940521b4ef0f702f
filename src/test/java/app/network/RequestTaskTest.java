/*
 * Tests that a RequestTask passes each panel reply, or null when the request fails, to its
 * callback along with the request code it was built with. Each test runs tasks against the local
 * panel server and sets the callback field only after execute. TestData.idleUntil then waits until
 * the Replies recorder has seen the expected number of calls. The panel server is stopped after
 * every test.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.nornefen.player.TestData;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.subtitles.SubtitleUrlBuilder;
import server.PanelServer;
import utils.DateUtils;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Stops any panel server a test started, so none stays running into the next test.
        PanelServer.stop();
    }

    @Test
    public void failedPanelRequestGivesItsCallbackNullWithItsRequestCode() throws Exception {
        Replies replies = new Replies();
        RequestTask refused = new RequestTask(context, 2000);
        // The panel is running, but the data it gets is not a request it can read, so this task
        // should fail and report null.
        refused.execute("?data=unreadable", PanelServer.start());
        refused.callback = replies;
        RequestTask unanswered = new RequestTask(context, 1000);
        // Nothing listens at this address, so the connection itself fails.
        unanswered.execute(playlistRequest(), closedPanelUrl());
        unanswered.callback = replies;

        // Waits for both tasks, because neither call happens on the test thread at once.
        TestData.idleUntil(() -> replies.codes.size() == 2);
        assertEquals(Arrays.asList(null, null), replies.responses);
        // Compared as sets because the two tasks may finish in either order.
        assertEquals(new HashSet<>(Arrays.asList(1000, 2000)), new HashSet<>(replies.codes));
    }

    @Test
    public void panelReplyReachesACallbackSetAfterExecute() throws Exception {
        Replies replies = new Replies();
        RequestTask task = new RequestTask(context, 1000);
        task.execute(playlistRequest(), PanelServer.start());
        // The callback is assigned only after execute, and the reply still reaches it.
        task.callback = replies;

        TestData.idleUntil(() -> replies.codes.size() == 1);
        assertEquals("1", replies.responses.get(0).getString("id"));
        assertEquals(Integer.valueOf(1000), replies.codes.get(0));
    }

    @Test
    public void callbackFailingOnAReplyIsGivenNullAfterIt() throws Exception {
        // Records every call, then throws on the first real reply, so the task's handling of a
        // failing callback can be seen.
        Replies replies = new Replies() {
            @Override
            public void onResponse(JSONObject response, int requestCode) {
                super.onResponse(response, requestCode);
                if (response != null) {
                    throw new IllegalStateException("cannot use the reply");
                }
            }
        };
        RequestTask task = new RequestTask(context, 1000);
        task.execute(playlistRequest(), PanelServer.start());
        task.callback = replies;

        // Two calls are expected: the reply that made the callback throw, then a null.
        TestData.idleUntil(() -> replies.codes.size() == 2);
        assertEquals("1", replies.responses.get(0).getString("id"));
        assertNull(replies.responses.get(1));
    }

    /** The panel request that registers an M3U playlist for this device, encoded as the app sends it. */
    private String playlistRequest() {
        // Sends the device id, the name "Home", the playlist URL and "general", with every other
        // field empty.
        return SubtitleUrlBuilder.encode(SubtitleUrlBuilder.buildPlaylistRequest(DateUtils.getDeviceId(context), "", "",
                "Home", "http://lists.example/channels.m3u", "general", "", ""));
    }

    /** A panel address on this machine where nothing listens. */
    private static String closedPanelUrl() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; the socket closes when
        // the try block ends, so nothing listens there once the URL is returned.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/panel";
        }
    }

    /**
     * Keeps every call in order, so responses and codes at the same index belong to the same call.
     */
    private static class Replies implements RequestTask.RequestCallback {

        final List<JSONObject> responses = new ArrayList<>();
        final List<Integer> codes = new ArrayList<>();

        @Override
        public void onResponse(JSONObject response, int requestCode) {
            responses.add(response);
            codes.add(requestCode);
        }
    }
}
