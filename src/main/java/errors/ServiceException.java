/*
 * A checked exception that an ErrorDetail holds as its rejection.
 */
package errors;

import enums.RejectionReason;

/**
 * A liveness service error, with the reason the service gave.
 */
public final class ServiceException extends Exception {
    private final RejectionReason reason;

    public ServiceException(RejectionReason reason) {
        // The message is the reason's name, or "null" for a null reason, as String.valueOf gives.
        super(String.valueOf(reason));
        this.reason = reason;
    }

    public RejectionReason getReason() {
        return reason;
    }
}
