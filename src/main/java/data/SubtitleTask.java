package data;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.dialogs.DispatchListener;
import app.listeners.CallbackDispatcher;
import app.network.RequestTask;

/**
 * Asks the subtitle service for the download link of one subtitle file. The player that starts it
 * gets the reply (a SubtitleLinkModel's JSON), or null when the request failed.
 */
public class SubtitleTask {

    /**
     * The player the reply goes to; the names listener and activity are the same player as
     * callers set it.
     */
    public Listener callback;
    /**
     * The constructor sets only callback; these two stay null unless a caller assigns them.
     */
    public Listener listener;
    public Listener activity;
    public final Context context;

    /**
     * The player must be both a Context and a Listener; the same object supplies the request
     * queue's context and receives the reply.
     */
    public <T extends Context & Listener> SubtitleTask(T player) {
        this.context = player;
        this.callback = player;
    }

    /**
     * Posts to url with the service's API key, user agent and the login token.
     */
    public void download(String url, String apiKey, String userAgent, String token) {
        // A POST with an empty JSON body; the file is chosen by url alone.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(),
                new DispatchListener(this, 9), new CallbackDispatcher(this, 25)) {
            @Override
            public Map<String, String> getHeaders() {
                // Headers are built on each call, so the key and token captured at download time
                // are sent.
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", apiKey);
                headers.put("User-Agent", userAgent);
                // A token "t" is sent as "Bearer t".
                headers.put("Authorization", "Bearer " + token);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestTask.requestQueue(context).add(request);
    }

    /**
     * Same as download; every call sends a new request.
     */
    public void start(String url, String apiKey, String userAgent, String token) {
        download(url, apiKey, userAgent, token);
    }

    /**
     * Same as download; every call sends a new request.
     */
    public void execute(String url, String apiKey, String userAgent, String token) {
        download(url, apiKey, userAgent, token);
    }

    /**
     * The players: c gets the download reply; b gets their RequestTask replies.
     */
    public interface Listener extends RequestTask.RequestCallback {
        void c(JSONObject response);

        /**
         * Both defaults forward to c, so a player only has to implement c.
         */
        default void onLoaded(JSONObject response) {
            c(response);
        }

        default void onSubtitlesLoaded(JSONObject response) {
            c(response);
        }
    }

    /**
     * Adds nothing to Listener.
     */
    public interface Callback extends Listener {
    }
}
