package app.listeners;

/**
 * A single action with no arguments; the implementer decides what it does.
 */
public interface ActionListener {
    /**
     * Takes and returns nothing, so any state the action needs lives in the implementer.
     */
    void onAction();
}
