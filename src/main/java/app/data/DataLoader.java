package app.data;

/**
 * The subtitle login of the movie screens; its callback gets the login reply as SubtitleRequest's
 * does.
 */
public class DataLoader {

    /**
     * This adds nothing. onError still defaults to onSubtitlesLoaded with null.
     */
    public interface Callback extends SubtitleRequest.Callback {
    }
}
