package app.calbevo;

/**
 * A failed service or core call, with a 1-based error code that callers read through
 * NumberSequence.previous. The wrapped exception is kept in its own field, not in the Throwable
 * cause chain.
 */
final class CoreException extends Exception {
    private Exception cause;
    private int code;

    public CoreException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Does not call initCause, so Throwable.getCause() still returns null.
     */
    public final void setCause(Exception cause) {
        this.cause = cause;
    }

    public final Exception getOriginalException() {
        return this.cause;
    }
}
