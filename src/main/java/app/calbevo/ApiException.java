package app.calbevo;

/**
 * Carries only a numeric error code, read through getCode. No message is set.
 */
final class ApiException extends Exception {
    private final int errorCode;

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public final int getCode() {
        return this.errorCode;
    }
}
