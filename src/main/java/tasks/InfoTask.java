package tasks;

import app.network.RequestTask;

/**
 * The movie info request of a player; the info comes back as a RequestTask reply.
 */
public class InfoTask {

    /**
     * Adds no members; RequestCallback under this name.
     */
    public interface Callback extends RequestTask.RequestCallback {
    }
}
