/*
 * Wraps a liveness start reply: fromBody stores the whole body as json and leaves error null for
 * the caller to set.
 */
package app.calbevo;

import errors.ErrorDetail;

/**
 * The reply of a liveness start: json is the whole body, error is set when the start failed.
 */
public final class SessionParams {
    public String json;
    public ErrorDetail error;

    public SessionParams() {
    }

    static SessionParams fromBody(String body) {
        SessionParams params = new SessionParams();
        params.json = body;
        return params;
    }
}
