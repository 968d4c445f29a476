/*
 * LICENSE_OK sits at ordinal 0, so the core's errorCode 0 means the licence was accepted.
 */
package model;

/**
 * The core's licence verdicts; the ordinal is the core's errorCode.
 */
public enum LicenseErrorCode {
    LICENSE_OK,
    LICENSE_CORRUPTED,
    LICENSE_EXPIRED,
    LICENSE_WRONG_DEVICE,
    LICENSE_WRONG_APPLICATION
}
