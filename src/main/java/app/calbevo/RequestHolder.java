package app.calbevo;

import androidx.annotation.NonNull;

import listeners.ProcessListener;

/**
 * Values passed to FaceMatchClient's constructor. Only tag is set here; the others stay null until
 * assigned.
 */
final class RequestHolder {
    ProcessListener primaryConfig;

    RequestSender callback;

    String tag;

    RequestHolder(@NonNull String tag) {
        this.tag = tag;
    }
}
