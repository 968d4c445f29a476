package errors;

import codes.CoreErrorCode;

/**
 * Why a core call failed; licenseError is set when the licence was refused.
 */
public final class ErrorInfo {
    private final CoreErrorCode code;
    private final LicenseErrorInfo licenseError;

    public ErrorInfo(CoreErrorCode code) {
        this(code, null);
    }

    public ErrorInfo(CoreErrorCode code, LicenseErrorInfo licenseError) {
        this.code = code;
        this.licenseError = licenseError;
    }

    public CoreErrorCode getCode() {
        return code;
    }

    public LicenseErrorInfo getLicenseError() {
        return licenseError;
    }
}
