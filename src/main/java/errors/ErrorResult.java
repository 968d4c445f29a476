/*
 * A checked exception for a failed match, pairing an ErrorCode with its ErrorDetails.
 */
package errors;

import errortypes.ErrorCode;

/**
 * The error of a match: its type and the details (code and message).
 */
public final class ErrorResult extends Exception {
    private final ErrorCode code;
    private final ErrorDetails details;

    public ErrorResult(ErrorCode code, ErrorDetails details) {
        // The exception message comes from the details and is null when details is null, so the
        // constructor accepts missing details.
        super(details != null ? details.getMessage() : null);
        this.code = code;
        this.details = details;
    }

    public ErrorCode getCode() {
        return code;
    }

    public ErrorDetails getDetails() {
        return details;
    }
}
