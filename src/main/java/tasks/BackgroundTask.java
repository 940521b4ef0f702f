package tasks;

/**
 * A load that runs off the main thread; a newer load cancels an unfinished one, so only one
 * reports back.
 */
public class BackgroundTask {

    /**
     * Volatile, since the flags are written and read on different threads.
     */
    public volatile boolean finished;
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    /**
     * Receives the items a playlist load produced.
     */
    public interface Callback {
        void onChannelsLoaded(Object items);
    }
}
