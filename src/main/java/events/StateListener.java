package events;

/**
 * Told when the stored state the screen shows has changed, so it can show it again.
 */
public interface StateListener {
    /**
     * Takes no data. The screen reads the changed state itself.
     */
    void refreshInfo();
}
