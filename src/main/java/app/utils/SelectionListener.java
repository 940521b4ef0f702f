package app.utils;

/**
 * Receives the order chosen for a list.
 */
public interface SelectionListener {
    /**
     * With a single method, a lambda can implement this listener.
     */
    void onOrderChanged(int order);
}
