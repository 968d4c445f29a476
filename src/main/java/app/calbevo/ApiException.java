package app.calbevo;

/**
 * Carries a numeric error code, read through getCode, and the service's message when it gave one.
 */
final class ApiException extends Exception {
    private final int errorCode;

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final int getCode() {
        return this.errorCode;
    }
}
