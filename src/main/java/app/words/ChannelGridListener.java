package app.words;

/**
 * Told when the channel grid goes back to its initial state.
 */
public interface ChannelGridListener {
    /**
     * With a single method, a lambda or method reference can implement it.
     */
    void onReset();
}
