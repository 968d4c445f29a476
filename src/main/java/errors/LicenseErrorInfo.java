/*
 * Immutable pair of licence verdict and message, held by ErrorInfo when the licence was refused.
 */
package errors;

import model.LicenseErrorCode;

/**
 * The core's verdict on a refused licence.
 */
public final class LicenseErrorInfo {
    /**
     * Mapped from the core's errorCode by ordinal, so errorCode 2 is LICENSE_EXPIRED.
     */
    private final LicenseErrorCode code;
    private final String message;

    public LicenseErrorInfo(LicenseErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public LicenseErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
