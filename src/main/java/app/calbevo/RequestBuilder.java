package app.calbevo;

import listeners.ProcessListener;

/**
 * Collects the endpoint, listener and result that DetectClient hands to its base constructor.
 */
final class RequestBuilder {
    final String endpoint;
    ProcessListener listener;
    RequestSender result;

    RequestBuilder(String endpoint) {
        this.endpoint = endpoint;
    }
    final void setListener(ProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts only NetworkRequestSender, although the field is declared as RequestSender.
     */
    final void setResult(NetworkRequestSender result) {
        this.result = result;
    }
}
