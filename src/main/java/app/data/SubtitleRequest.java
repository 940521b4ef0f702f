package app.data;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.dialogs.DispatchListener;
import app.dispatch.ListenerDispatcher;
import app.menu.PanelConfig;
import app.network.RequestTask;

/**
 * The login at the subtitle service. Its reply carries the token that downloads need; the
 * screens keep it with ApiClient.saveSubtitleUser.
 */
public class SubtitleRequest {

    public Callback callback;
    public final Context context;

    public SubtitleRequest(Context context) {
        this.context = context;
    }

    /**
     * Posts the account to url with the service's API key and user agent. The reply goes to
     * callback.onSubtitlesLoaded, a failure to callback.onError with null.
     */
    public void login(String url, String username, String password) {
        JSONObject body = new JSONObject();
        try {
            body.put("username", username);
            body.put("password", password);
        } catch (JSONException ignored) {
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, url, body,
                new ListenerDispatcher(this, 9), new DispatchListener(this, 8)) {
            @Override
            public Map<String, String> getHeaders() {
                // Volley asks for these headers per request. Content-Type comes from JsonRequest,
                // not from this map.
                Map<String, String> headers = new HashMap<>();
                headers.put("Api-Key", PanelConfig.subtitleApiKey);
                headers.put("User-Agent", PanelConfig.subtitleApiSecret);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestTask.requestQueue(context).add(request);
    }

    /**
     * Receives the login reply, or null when the login failed.
     */
    public interface Callback {
        void onSubtitlesLoaded(JSONObject response);

        /**
         * Errors arrive here as null, so every onSubtitlesLoaded must handle null.
         */
        default void onError(JSONObject response) {
            onSubtitlesLoaded(response);
        }
    }

    public interface Listener extends Callback {
        void onSubtitleLoaded(JSONObject response);

        @Override
        default void onSubtitlesLoaded(JSONObject response) {
            onSubtitleLoaded(response);
        }
    }
}
