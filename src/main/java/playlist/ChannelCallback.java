package playlist;

/**
 * Receives the entries read from a playlist.
 */
public interface ChannelCallback {
    /**
     * Entries are passed as a plain Object, so the receiver must know their type.
     */
    void onChannelsLoaded(Object entries);
}
