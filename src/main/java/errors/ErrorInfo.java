/*
 * Reports why a core call or a capture screen failed; each constructor fills only the fields of
 * its own kind of cause and leaves the others null.
 */
package errors;

import codes.CoreErrorCode;

/**
 * Why a core call failed; licenseError is set when the licence was refused.
 */
public final class ErrorInfo {
    private final CoreErrorCode code;
    private final LicenseErrorInfo licenseError;
    private final constants.ErrorCode captureError;

    /**
     * Why a capture screen ended without a result.
     */
    public ErrorInfo(constants.ErrorCode captureError) {
        // A capture error sets neither code nor licenseError, so getCode returns null for it.
        this.code = null;
        this.licenseError = null;
        this.captureError = captureError;
    }

    public ErrorInfo(CoreErrorCode code) {
        this(code, null);
    }

    /**
     * The core constructors always leave captureError null; licenseError is null unless passed, as
     * with the one-argument constructor.
     */
    public ErrorInfo(CoreErrorCode code, LicenseErrorInfo licenseError) {
        this.code = code;
        this.licenseError = licenseError;
        this.captureError = null;
    }

    public CoreErrorCode getCode() {
        return code;
    }

    public constants.ErrorCode getCaptureError() {
        return captureError;
    }

    public LicenseErrorInfo getLicenseError() {
        return licenseError;
    }
}
