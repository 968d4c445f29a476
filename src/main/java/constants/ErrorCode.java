/*
 * Four codes: two camera failures, a cancel, and a failed API call.
 */
package constants;

/**
 * Error codes the capture screens put into a result.
 */
public enum ErrorCode {
    CAMERA_NO_PERMISSION,
    CAMERA_NOT_AVAILABLE,
    CANCELLED,
    API_CALL_FAILED
}
