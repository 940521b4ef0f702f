package app.data;

import android.content.Context;

import org.json.JSONObject;

/**
 * Logs in to the subtitle service for a screen; the reply goes to iptvLoadListener, which may be
 * set after load since the reply comes later.
 */
public class ItemLoader implements SubtitleRequest.Callback {

    public SubtitleRequest.Callback iptvLoadListener;
    private final SubtitleRequest request;

    public ItemLoader(Context context) {
        request = new SubtitleRequest(context);
        // Failures come here too, as null, through onError's default.
        request.callback = this;
    }

    public void load(String url, String username, String password) {
        // Each call starts a new request. Replies from overlapping loads all reach the current
        // listener.
        request.login(url, username, password);
    }

    @Override
    public void onSubtitlesLoaded(JSONObject response) {
        // A reply that arrives while no listener is set is dropped.
        if (iptvLoadListener != null) {
            iptvLoadListener.onSubtitlesLoaded(response);
        }
    }
}
