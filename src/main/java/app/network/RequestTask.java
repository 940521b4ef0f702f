package app.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import app.dialogs.DispatchListener;
import app.dispatch.ListenerDispatcher;

/**
 * One JSON request to the panel. The reply reaches callback later on the main thread, so the
 * callback may be set after execute. A screen that handles the replies itself is the callback from
 * the start.
 */
public class RequestTask {

    /**
     * Created on first use and shared by every task, so all requests go through one queue.
     */
    private static RequestQueue queue;

    public RequestCallback callback;
    public final Context context;
    /**
     * The request code given at construction, under the two names the reply paths read it by; it
     * comes back with the reply so one callback can tell its requests apart.
     */
    public final int retryCount;
    public final int params;
    /**
     * The screen the reply belongs to.
     */
    public Context activity;

    /**
     * callback stays null when context does not implement RequestCallback, until the owner sets
     * it.
     */
    public RequestTask(Context context, int requestCode) {
        this.context = context;
        this.retryCount = requestCode;
        this.params = requestCode;
        if (context instanceof RequestCallback) {
            this.callback = (RequestCallback) context;
        }
    }

    /**
     * Sends query (an encoded request, see SubtitleUrlBuilder.encode) to url. A JSON reply goes to
     * callback.onResult, a failure to callback.onError with null; both carry the request code.
     */
    public void execute(String query, String url) {
        // query already starts with "?data=", so it goes straight after url. ListenerDispatcher
        // carries the reply and DispatchListener the failure back to this task's callback.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url + query, null,
                new ListenerDispatcher(this, 10), new DispatchListener(this, 7));
        requestQueue(context).add(request);
    }

    /**
     * The one queue all the app's Volley requests go through.
     */
    public static synchronized RequestQueue requestQueue(Context context) {
        // The application context is held rather than the caller's, so the shared queue does not
        // keep a screen alive; the method is synchronized so two first calls still make one queue.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * Receives the replies. Implementers handle them under one of the names below, each of which
     * hands on to the next, so every reply reaches the one the implementer overrides.
     */
    public interface RequestCallback {

        /**
         * Because onError falls through to onResult, an implementer that overrides any of these
         * four also gets failures, with a null response, unless it overrides onError too.
         */
        default void onResult(JSONObject response, int requestCode) {
            onResponse(response, requestCode);
        }

        default void onResponse(JSONObject response, int requestCode) {
            handleResponse(response, requestCode);
        }

        default void handleResponse(JSONObject response, int requestCode) {
            b(response, requestCode);
        }

        default void b(JSONObject response, int requestCode) {
        }

        /**
         * A failed request: response is null.
         */
        default void onError(JSONObject response, int requestCode) {
            onResult(response, requestCode);
        }

        /**
         * Shows or hides the implementer's loading state.
         */
        default void A(boolean status) {
        }
    }
}
