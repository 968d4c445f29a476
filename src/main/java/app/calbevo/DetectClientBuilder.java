/*
 * Gathers constructor arguments: the endpoint is fixed when the builder is made, while listener
 * and sender are set afterwards and stay null until then.
 */
package app.calbevo;

import listeners.ProcessListener;

/**
 * The endpoint, request listener and sender that DetectClient hands to its base constructor.
 */
final class DetectClientBuilder {
    final String endpoint;
    ProcessListener listener;
    RequestSender sender;

    DetectClientBuilder(String endpoint) {
        this.endpoint = endpoint;
    }
    final void setListener(ProcessListener listener) {
        this.listener = listener;
    }

    final void setSender(NetworkRequestSender sender) {
        this.sender = sender;
    }
}
