package app.util;

/**
 * Runs once a session update has completed; it receives no result.
 */
public interface ResultListener {
    /**
     * With a single method, a lambda or method reference can implement it.
     */
    void onComplete();
}
