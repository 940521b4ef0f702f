package callbacks;

/**
 * Told when a stored value has been updated.
 */
public interface UpdateListener {
    /**
     * Receives no value; whatever changed must be read from where it is stored.
     */
    void onUpdate();
}
