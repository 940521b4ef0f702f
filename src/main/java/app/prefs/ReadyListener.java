package app.prefs;

/**
 * Told when the requested data is ready to be shown.
 */
public interface ReadyListener {
    /**
     * Carries no data; once called, the listener fetches what it needs itself.
     */
    void onReady();
}
