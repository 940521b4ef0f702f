package app.contract;

/**
 * Holder of the listener types the browse screens hand to their loaders.
 */
public final class BrowseContract {

    public interface RetryListener {
        void onRetry();
    }

    public interface ActionListener {
        void onAction();
    }

    /**
     * Receives the list a load produced.
     */
    public interface ListLoadListener {
        /**
         * data is untyped, so the receiver must know which type its loader yields.
         */
        void onListLoaded(Object data);
    }
}
