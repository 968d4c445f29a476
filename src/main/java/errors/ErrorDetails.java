/*
 * Immutable code and message pair, carried inside an ErrorResult.
 */
package errors;

/**
 * A numbered error message; the code is 0 when none is known.
 */
public final class ErrorDetails {
    private final int code;
    private final String message;

    /**
     * Delegates with code 0, so ErrorDetails("x") has code 0 and message "x".
     */
    public ErrorDetails(String message) {
        this(0, message);
    }

    public ErrorDetails(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
