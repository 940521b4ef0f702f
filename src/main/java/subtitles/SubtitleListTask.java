package subtitles;

import app.network.RequestTask;

/**
 * The subtitle search of a movie player; the list comes back as a RequestTask reply.
 */
public class SubtitleListTask {

    public interface Listener extends RequestTask.RequestCallback {
    }
}
