/*
 * A checked exception carrying the ErrorCode a serialisation failure is reported under, with the
 * given text as its message.
 */
package errors;

import errortypes.ErrorCode;

/**
 * A request that could not be written as JSON.
 */
public final class SerializationException extends Exception {
    private final ErrorCode code;

    public SerializationException(ErrorCode code, String message) {
        super(message);
        this.code = code;
    }

    public ErrorCode getCode() {
        return code;
    }
}
