package app.calbevo;

import androidx.annotation.NonNull;

import listeners.ProcessListener;

/**
 * The service url, request listener and sender that FaceMatchClient hands to its base constructor.
 */
final class RequestHolder {
    ProcessListener listener;

    RequestSender sender;

    String url;

    RequestHolder(@NonNull String url) {
        this.url = url;
    }
}
