package data;

import app.network.RequestTask;

/**
 * A panel request whose replies all carry request code 1000; a failure reaches callback as null.
 */
public class BaseRequest {

    /**
     * Failures arrive here as null, so the callback must accept a null reply.
     */
    public RequestTask.RequestCallback callback;
}
