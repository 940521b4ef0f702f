package app.callbacks;

/**
 * Runs once a stored change has completed.
 */
public interface CompletionListener {
    /**
     * There are no arguments, so the implementing object must hold whatever the callback needs.
     */
    void onComplete();
}
