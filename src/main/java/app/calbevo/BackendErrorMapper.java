/*
 * Translates the face API's numeric error codes into SDK error types and back.
 */
package app.calbevo;

/**
 * The face API's error codes against the SDK's 1-based error types (1 IMAGE_EMPTY ... 6
 * NO_LICENSE ... 10 IMAGES_COUNT_LIMIT_EXCEEDED, 11 a reply without results). The service uses the
 * same numbers; a code outside them is a processing failure (5).
 */
abstract class BackendErrorMapper {
    static int map(int backendCode) {
        // Codes 1 to 11 pass through unchanged; 0, 12 or a negative code becomes 5.
        return backendCode >= 1 && backendCode <= 11 ? backendCode : 5;
    }

    /**
     * The code that ErrorDetails carries for a mapped error type: the service's own number.
     */
    static int toDetailCode(int errorType) {
        return errorType;
    }
}
