/*
 * Immutable error of a liveness call; the two shorter constructors fill message and rejection with
 * null, so a caller must expect either to be absent.
 */
package errors;

import enums.ErrorType;

/**
 * The error of a liveness call; rejection holds the service's reason when it gave one.
 */
public final class ErrorDetail {
    private final ErrorType type;
    private final String message;
    /**
     * Only the three-argument constructor sets this; its reason then holds the service's
     * RejectionReason.
     */
    private final ServiceException rejection;

    public ErrorDetail(ErrorType type) {
        this(type, null, null);
    }

    public ErrorDetail(ErrorType type, String message) {
        this(type, message, null);
    }

    public ErrorDetail(ErrorType type, String message, ServiceException rejection) {
        this.type = type;
        this.message = message;
        this.rejection = rejection;
    }

    public ErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public ServiceException getRejection() {
        return rejection;
    }
}
