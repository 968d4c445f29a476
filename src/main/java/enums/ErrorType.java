/*
 * The kind of error an ErrorDetail holds, beside its optional message and rejection.
 */
package enums;

/**
 * The types of a liveness error.
 */
public enum ErrorType {
    API_CALL_FAILED,
    NO_LICENSE,
    PROCESSING_FAILED
}
