package app.calbevo;

import callbacks.ProcessListener;

/**
 * Collects the endpoint, listener and result that DetectClient hands to its base constructor.
 */
final class RequestBuilder {
    final String endpoint;
    ProcessListener listener;
    CoreResultData result;

    RequestBuilder(String endpoint) {
        this.endpoint = endpoint;
    }
    final void setListener(ProcessListener listener) {
        this.listener = listener;
    }

    /**
     * Accepts only CoreResultDataImpl, although the field is declared as CoreResultData.
     */
    final void setResult(CoreResultDataImpl result) {
        this.result = result;
    }
}
