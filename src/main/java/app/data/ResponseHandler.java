package app.data;

import data.BaseRequest;

/**
 * The request code 1000 request whose reply CallbackDispatcher hands to callback.handleResponse.
 */
public class ResponseHandler extends BaseRequest {
}
