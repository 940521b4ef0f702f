package app.loader;

/**
 * Told when the item being loaded is ready.
 */
public interface LoadListener {
    /**
     * Carries no result; the listener reads what was loaded itself.
     */
    void onCompleted();
}
