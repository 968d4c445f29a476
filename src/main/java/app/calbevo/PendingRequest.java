package app.calbevo;

import listeners.ProcessListener;

/**
 * The service url, request listener and sender that ApiRequest hands to its base constructor.
 */
final class PendingRequest {
    /** The request sender */
    RequestSender sender;
    /** The request listener */
    ProcessListener listener;
    /**
     * Set once at creation. sender and listener are filled in later.
     */
    String url;

    PendingRequest(String url) {
        this.url = url;
    }
}
