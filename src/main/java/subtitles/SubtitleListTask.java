package subtitles;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nornefen.player.parent.parentmodel.SubtitleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.ResponseHandler;
import app.dispatch.ListenerDispatcher;
import app.listeners.CallbackDispatcher;
import app.network.RequestTask;

/**
 * The subtitle search of a movie player; the list comes back as a RequestTask reply (request code
 * 1000), or null when the search failed.
 */
public class SubtitleListTask extends ResponseHandler {

    public final Context context;

    /**
     * player must be both a Context and a RequestCallback; it serves as the queue's context and as
     * the reply callback.
     */
    public <T extends Context & RequestTask.RequestCallback> SubtitleListTask(T player) {
        this.context = player;
        this.callback = player;
    }

    /**
     * Asks url (the service's search, see SubtitleUrlBuilder.search) with the service's API key and
     * user agent.
     */
    public void search(String url, String apiKey, String userAgent) {
        // In Volley's order the first dispatcher takes the reply and the second the error, both
        // routed through this handler.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new CallbackDispatcher(this, 25), new ListenerDispatcher(this, 10)) {
            @Override
            public Map<String, String> getHeaders() {
                // Built on each call, so every request carries the key and agent passed to search.
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", apiKey);
                headers.put("User-Agent", userAgent);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestTask.requestQueue(context).add(request);
    }

    /**
     * The names the players list the subtitles found by (their releases), with off, the entry that
     * turns subtitles off, as the last one.
     */
    public static List<String> names(List<SubtitleModel.DataModel> subtitles, String off) {
        // The list is one longer than subtitles; the off entry's index equals subtitles.size(), so
        // 3 subtitles put off at index 3.
        List<String> names = new ArrayList<>();
        for (SubtitleModel.DataModel subtitle : subtitles) {
            names.add(subtitle.getAttributesModel().getRelease());
        }
        names.add(off);
        return names;
    }

    public interface Listener extends RequestTask.RequestCallback {
    }
}
